package net.eldazo.common.request;

import net.eldazo.common.model.Result;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * Service factory the Application hands to every model and presenter.
 *
 * @param <T> the Retrofit service interface
 */
public interface IRetrofitService<T> {

    /**
     * Service without extra headers.
     */
    T buildService();

    /**
     * Service whose requests carry the session header.
     */
    T buildHeaderService(JSONObject headerParam);

    void requestCallBack(String msg, String method, Call<Result> call);

    void requestFileCallBack(String msg, String method, Call<ResponseBody> call);

    void requestCancel(Call<Result> call);
}
