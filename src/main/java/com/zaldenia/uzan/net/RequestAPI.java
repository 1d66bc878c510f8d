/*
 * Process-wide holder of Retrofit proxies for IUZService, built on one RetrofitService against
 * BASE_URL. One proxy sends requests unchanged, and the other adds a session header read from
 * ACache at request time. Both proxies are created lazily on first use and then reused. The
 * call-callback and cancel methods delegate to the RetrofitService.
 */
package com.zaldenia.uzan.net;

import android.content.Context;

import com.zaldenia.uzan.UZApplication;

import net.eldazo.common.model.Result;
import net.eldazo.common.request.IRetrofitService;
import net.eldazo.common.request.RetrofitService;
import net.eldazo.common.tool.ACache;
import net.eldazo.common.util.StringUtil;

import okhttp3.Request;
import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * 接口API
 */
public class RequestAPI implements IRetrofitService<IUZService> {

    /**
     * The backend's base URL. The system property "uzan.server" points the app at another server (the
     * stand-in backend, http://127.0.0.1:PORT/); without it the given address stays.
     */
    public static final String BASE_URL = System.getProperty("uzan.server", "https://api.backend.example/");

    private static RequestAPI requestAPI;

    private RetrofitService<IUZService> retrofitService;
    private IUZService requestService; //无token的请求
    /**
     * 有token的参数集合
     */
    private JSONObject mHeader;
    private IUZService requestAuthServiceAuth; //有token的请求

    private static ACache mACache;

    /**
     * Only the first call builds the instance and the cache; later calls return the same instance
     * and ignore cxt.
     */
    public static RequestAPI getInstance(Context cxt) {
        if (requestAPI == null) {
            requestAPI = new RequestAPI(cxt);
            mACache = ACache.get(UZApplication.getContext());
        }
        return requestAPI;
    }


    private RequestAPI(Context cxt) {
        retrofitService = new RetrofitService<>(cxt);
    }

    @Override
    public IUZService buildService() {
        if (requestService == null)
            requestService = retrofitService.buildService(BASE_URL, IUZService.class);
        return requestService;
    }

    @Override
    public IUZService buildHeaderService(JSONObject headerParam) {
        this.mHeader = headerParam;
        // The interceptor is attached only when this proxy is first built, so later calls just
        // replace mHeader and return the same proxy.
        if (requestAuthServiceAuth == null)
            requestAuthServiceAuth = retrofitService.buildService(BASE_URL, IUZService.class, chain -> {
            Request.Builder requestBuilder = chain.request().newBuilder();
            // The session is read on each request, so a value cached after the proxy was built is
            // still sent; an empty or absent value leaves the request without the senType header.
            String session = mACache.getAsString("SESSION");
            if (!StringUtil.isEmpty(session)) {
                requestBuilder.header("senType", session);
            }
            return chain.proceed(requestBuilder.build());
        });
        return requestAuthServiceAuth;
    }

    @Override
    public void requestCallBack(String msg, String method, Call<Result> call) {
        retrofitService.requestCallBack(msg, method, call);
    }

    @Override
    public void requestFileCallBack(String msg, String method, Call<ResponseBody> call) {
        retrofitService.requestFileCallBack(call);
    }

    @Override
    public void requestCancel(Call<Result> call) {
        retrofitService.requestCancel(call);
    }
}
