package net.eldazo.common.request;

import android.content.Context;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.converter.FsonConverterFactory;
import net.eldazo.common.request.interceptor.CookieInterceptor;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.LogUtil;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds Retrofit services: an OkHttp client that keeps the session cookie, the Fson converter
 * and the RxJava2 call adapter.
 *
 * @param <T> the Retrofit service interface
 */
public class RetrofitService<T> {

    private static final String TAG = "RetrofitService";

    private final Context mContext;

    public RetrofitService(Context context) {
        // Only the application context is kept, so no activity leaks through the singleton users.
        this.mContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public T buildService(String baseUrl, Class<T> service) {
        return buildService(baseUrl, service, null);
    }

    /**
     * Each call builds its own client. The extra interceptor (may be null) runs before the cookie
     * interceptor, so it can change the request that goes out.
     */
    public T buildService(String baseUrl, Class<T> service, Interceptor interceptor) {
        OkHttpClient.Builder client = new OkHttpClient.Builder();
        if (interceptor != null) {
            client.addInterceptor(interceptor);
        }
        client.addInterceptor(new CookieInterceptor(mContext));
        // The session that CookieInterceptor keeps ("SESSION=…") goes back with every request.
        final ACache cache = ACache.get(mContext);
        client.addInterceptor(chain -> {
            String session = cache.getAsString("SESSION");
            return chain.proceed(session == null ? chain.request()
                    : chain.request().newBuilder().header("Cookie", session).build());
        });
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client.build())
                .addConverterFactory(FsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
        return retrofit.create(service);
    }

    /**
     * Runs the call in the background and only logs its outcome under msg and method.
     */
    public void requestCallBack(final String msg, final String method, Call<Result> call) {
        call.enqueue(new Callback<Result>() {
            @Override
            public void onResponse(Call<Result> c, Response<Result> response) {
                LogUtil.i(TAG, method + " " + msg + ": " + response.code() + " " + response.body());
            }

            @Override
            public void onFailure(Call<Result> c, Throwable t) {
                LogUtil.e(TAG, method + " " + msg + ": " + t.getMessage());
            }
        });
    }

    public void requestFileCallBack(Call<ResponseBody> call) {
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> c, Response<ResponseBody> response) {
                LogUtil.i(TAG, "file request: " + response.code());
                if (response.body() != null) {
                    response.body().close();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> c, Throwable t) {
                LogUtil.e(TAG, "file request: " + t.getMessage());
            }
        });
    }

    public void requestCancel(Call<Result> call) {
        if (call != null && !call.isCanceled()) {
            call.cancel();
        }
    }
}
