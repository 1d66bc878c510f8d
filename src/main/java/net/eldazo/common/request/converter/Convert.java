package net.eldazo.common.request.converter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.stream.JsonReader;

import java.io.Reader;
import java.lang.reflect.Type;

/**
 * 序列化JSON数据
 *
 */

public class Convert {
    /**
     * Every conversion goes through this one shared Gson instance.
     */
    private static Gson create() {
        return GsonHolder.gson;
    }

    /**
     * The nested holder class is only initialized on the first call to create(), so the Gson
     * instance is built lazily and exactly once.
     */
    private static class GsonHolder {
        private static Gson gson = new Gson();
    }

    /**
     * Json转对象
     *
     * @param json json字符串
     * @param clazz 对象Class
     * @param <T> 泛型
     * @return T类型对象
     * @throws JsonIOException json解析异常
     * @throws JsonSyntaxException json语法异常
     */
    public static <T> T fromJson(String json, Class<T> clazz) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, clazz);
    }

    /**
     * Json转对象
     *
     * @param json json字符串
     * @param type 对象类型
     * @param <T> 泛型
     * @return T类型对象
     */
    public static <T> T fromJson(String json, Type type) {
        return create().fromJson(json, type);
    }

    /**
     * Json转对象
     *
     * @param reader json 读取器
     * @param typeOfT 对象class类型
     * @param <T> 泛型
     * @return T类型对象
     * @throws JsonIOException json解析异常
     * @throws JsonSyntaxException json语法异常
     */
    public static <T> T fromJson(JsonReader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(reader, typeOfT);
    }

    /**
     * Json转对象
     *
     * @param json json 读取器
     * @param classOfT 对象class类型
     * @param <T> 泛型
     * @return T对象
     * @throws JsonSyntaxException json语法异常
     * @throws JsonIOException json解析异常
     */
    public static <T> T fromJson(Reader json, Class<T> classOfT) throws JsonSyntaxException, JsonIOException {
        return create().fromJson(json, classOfT);
    }

    /**
     * Json转对象
     *
     * @param json json 读取器
     * @param typeOfT 对象class类型
     * @param <T> 泛型
     * @return T类型对象
     * @throws JsonIOException json解析异常
     * @throws JsonSyntaxException json语法异常
     */
    public static <T> T fromJson(Reader json, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return create().fromJson(json, typeOfT);
    }

    /**
     * 将对象转化为Json字符串
     *
     * @param src 对象
     * @return json字符串
     */
    public static String toJson(Object src) {
        return create().toJson(src);
    }

    /**
     * 将对象转化为Json字符串
     *
     * @param src 对象
     * @param typeOfSrc 对象class类型
     * @return json字符串
     */
    public static String toJson(Object src, Type typeOfSrc) {
        return create().toJson(src, typeOfSrc);
    }

    /**
     * 格式化json字符串
     *
     * @param json  Json字符串
     * @return 格式化之后json字符串
     */
    public static String formatJson(String json) {
        // On any exception, including malformed JSON, the input is returned unchanged. Callers
        // always get a string back.
        try {
            JsonParser parser = new JsonParser();
            JsonElement el = parser.parse(json);

            return JsonConvertor.getInstance().toJson(el);
        } catch (Exception e) {
            return json;
        }
    }

    /**
     * 格式化json字符串
     *
     * @param obj  对象
     * @return 格式化之后json字符串
     */
    public static String formatJson(Object obj) {
        try {
            JsonParser parser = new JsonParser();
            // The object is first serialized with the shared Gson, then parsed back into a tree so
            // JsonConvertor can print it.
            JsonElement el = parser.parse(Convert.toJson(obj));

            return JsonConvertor.getInstance().toJson(el);
        } catch (Exception e) {
            // Unlike the String overload, a failure here returns the exception message instead of
            // JSON.
            return e.getMessage();
        }
    }

}
