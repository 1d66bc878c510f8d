/*
 * Records the server's session after each call: once the response comes back, the cookie pair
 * before the first semicolon of its Set-Cookie header is cached under SESSION, so "id=42; Path=/"
 * stores "id=42".
 */
package net.eldazo.common.request.interceptor;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import java.io.IOException;

import net.eldazo.common.tool.ACache;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class CookieInterceptor implements Interceptor {
    private ACache mACache;
    public CookieInterceptor(Context context) {
        this.mACache = ACache.get(context);
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request originalRequest = chain.request();
        Response response = chain.proceed(originalRequest);
        String setCookie = response.headers().get("Set-Cookie");
        // Responses without the header leave the cached value as it was.
        if (!TextUtils.isEmpty(setCookie)) {
            String session = setCookie.split(";")[0];
            mACache.put("SESSION", session);
        }
        return response;
    }
}
