/*
 * Supplies Retrofit with converters: each response type is handed to a new
 * FsonResponseBodyConverter, and each request body gets a new FsonRequestBodyConverter holding the
 * FastJson SerializeConfig kept here. The config is fixed when one of the two create methods runs,
 * since the constructor is private.
 */
package net.eldazo.common.request.converter;

import com.alibaba.fastjson.serializer.SerializeConfig;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

/**
 * Retrofit请求体与返回体转换器工厂
 *
 */
public final class FsonConverterFactory extends Converter.Factory {

    private final SerializeConfig serializeConfig;
    /**
     * 创建一个转换器.
     *
     * @return a {@link FsonConverterFactory} 不能为空
     */
    public static FsonConverterFactory create() {
        return new FsonConverterFactory(SerializeConfig.getGlobalInstance());
    }

    /**
     * 创建序列化配置.
     *
     * @param serializeConfig FastJson序列化配置
     * @return a {@link FsonConverterFactory} 不能为空
     * @throws NullPointerException if {@code serializeConfig == null}
     */
    public static FsonConverterFactory create(SerializeConfig serializeConfig) {
        return new FsonConverterFactory(serializeConfig);
    }

    private FsonConverterFactory(SerializeConfig serializeConfig) {
        // A null config is rejected here, so the field is non-null for the factory's whole life.
        if (serializeConfig == null) {
            throw new NullPointerException("SerializeConfig序列化配置对象为空");
        }
        this.serializeConfig = serializeConfig;
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        // The Retrofit type is passed through as a Type, so the converter's mType is set and its
        // class-only constructor is not used on this path.
        return new FsonResponseBodyConverter<>(type);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations,
                                                          Annotation[] methodAnnotations, Retrofit retrofit) {
        return new FsonRequestBodyConverter<>(serializeConfig);
    }

}
