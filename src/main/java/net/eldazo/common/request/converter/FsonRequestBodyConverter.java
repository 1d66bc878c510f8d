/*
 * Turns any request value into a text/plain body whose content is the value's toString(), so a
 * String argument is sent unchanged.
 */
package net.eldazo.common.request.converter;

import com.alibaba.fastjson.serializer.SerializeConfig;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import retrofit2.Converter;

/**
 * 自定义请求体，直接以对象的字符串形式作为请求内容.
 *
 */
public final class FsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType MEDIA_TYPE = MediaType.parse("text/plain");
    private final SerializeConfig serializeConfig;

    public FsonRequestBodyConverter(SerializeConfig serializeConfig) {
        this.serializeConfig = serializeConfig;
    }

    @Override
    public RequestBody convert(T value) throws IOException {
        // The value must be non-null, since toString() is called on it directly.
        return RequestBody.create(MEDIA_TYPE, value.toString());
    }
}
