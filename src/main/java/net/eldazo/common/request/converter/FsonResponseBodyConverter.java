/*
 * Turns a Retrofit response body into the declared return type by choosing a parse path from the
 * stored Type or Class. Parameterized types are read whole as a string, logged in chunks through
 * i, and, when the raw type is Result, checked for status 200. Plain classes and other types are
 * parsed by Gson through Convert. Any failure on the way surfaces as an IOException.
 */
package net.eldazo.common.request.converter;

import android.support.annotation.NonNull;
import android.util.Log;

import com.google.gson.stream.JsonReader;

import java.io.IOException;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import net.eldazo.common.model.Result;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Converter;

/**
 * 自定义返回体
 *
 */
public final class FsonResponseBodyConverter<T> implements Converter<ResponseBody, T> {

    private Type mType;
    private Class<T> mClazz;

    FsonResponseBodyConverter(Type mType) {
        this.mType = mType;
    }

    FsonResponseBodyConverter(Class<T> mClazz) {
        this.mClazz = mClazz;
    }

    /**
     * 根据返回类型转化对象
     *
     * @param body  原始返回内容
     * @return T 类型对象
     * @throws IOException 输入输出异常
     */
    @Override
    public T convert(@NonNull ResponseBody body) throws IOException {
        try {
            if (mType == null) {
                // With neither field set, the type is taken from this class's generic superclass
                // and cached in mType for later calls.
                if (mClazz != null) {
                    return parseClass(body, mClazz);
                } else {
                    mType = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                }
            }

            // Dispatch order matters: Result<User> is a ParameterizedType, User.class is a Class,
            // and anything else, such as a generic array or wildcard type, goes to parseType.
            if (mType instanceof ParameterizedType) {
                return parseParameterizedType(body, (ParameterizedType) mType);
            } else if (mType instanceof Class) {
                return parseClass(body, (Class) mType);
            } else {
                return parseType(body, mType);
            }
        } catch (Exception e) {
            // Every exception, including a non-200 Result, is rewrapped so Retrofit sees an
            // IOException carrying only the message.
            throw new IOException("错误信息：" + e.getMessage());
        }
    }

    /**
     * 自定义解析参数类型对象
     *
     * @param body  原始返回体
     * @param clazz 参数类型对象
     * @return T 类型对象
     * @throws Exception 异常
     */
    private T parseClass(ResponseBody body, Class<?> clazz) throws Exception {
        if(clazz == null) return null;

        if(body == null) return null;

        JsonReader reader = new JsonReader(body.charStream());

        // String, JSONObject and JSONArray are built from the raw text rather than through Gson.
        if(clazz == String.class) return (T)body.string();

        if(clazz == JSONObject.class) return (T) new JSONObject(body.string());

        if(clazz == JSONArray.class) return (T) new JSONArray(body.string());

        // Other classes are read by Gson straight from the body's character stream.
        T result = Convert.fromJson(reader, clazz);

        body.close();

        return result;
    }

    /**
     * 自定类型解析
     *
     * @param body  原始返回体
     * @param type 对象类型
     * @return T 类型对象
     */
    private T parseType(ResponseBody body, Type type) {
        if(type == null) return null;

        if(body == null) return null;

        JsonReader reader = new JsonReader(body.charStream());

        T result = Convert.fromJson(reader, type);

        body.close();

        return result;
    }

    /**
     * 自定义解析参数类型对象
     *
     * @param body  原始返回体
     * @param type 参数类型对象
     * @return T 类型对象
     * @throws Exception 异常
     */
    private T parseParameterizedType(ResponseBody body, ParameterizedType type) throws Exception {
    	
    	if(type == null) return null;
    	
        if(body == null) return null;

        String json = body.string();

        i("RESPONSE", json);

        Type rawType = type.getRawType();

        Type typeArguments = type.getActualTypeArguments()[0];

        //如果status == 200, 那么返回相应的实体, 否则抛出服务器端返回的异常信息
        if(rawType == Result.class) {
            // For Result<X>, Gson fills the generic payload using the full parameterized type; any
            // status other than 200, for example 401, becomes an exception with the server's
            // message instead of a return value.
            Result response = Convert.fromJson(json, type);
            body.close();
            if(response.getStatus() != 200) {
                throw new Exception("，错误信息：" + response.getMessage());
            } else {
                return (T) response;
            }
        } else {
            T result = Convert.fromJson(json, type);
            body.close();

            return result;
        }
    }

    /**
     * 输出换行信息
     *
     * @param tag Log标签
     * @param msg 输出消息
     */
    public static void i(String tag, String msg) {
        // Chunk size is 2001 minus the tag length: with tag "RESPONSE" (8 chars) a 5000-char
        // message is logged as 1993, 1993 and 1014 characters.
        int max_str_length = 2001 - tag.length();

        // 超过最大长度时分段输出
        for (; msg.length() > max_str_length; ) {
            Log.i(tag, msg.substring(0, max_str_length));
            msg = msg.substring(max_str_length);
        }

        // 剩余部分
        Log.i(tag, msg);
    }
}
