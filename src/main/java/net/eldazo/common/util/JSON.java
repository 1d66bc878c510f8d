/*
 * Wraps org.json parsing and serialisation so that failures return null instead of throwing, and
 * callers must null-check every result. joinJSONArray concatenates two arrays of objects by
 * joining their text forms and parsing the joined string again.
 */
package net.eldazo.common.util;

import org.json.JSONArray;
import org.json.JSONObject;

public final class JSON {

    /**
     * Null or malformed text returns null.
     */
    public static JSONObject parse(String jsonStr) {
        if (jsonStr == null)
            return null;
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(jsonStr);
        } catch (Exception ex) {
        }
        return jsonObject;
    }

    /**
     * Malformed or non-array text is swallowed by the catch and yields null.
     */
    public static JSONArray parses(String jsonStr) {
        JSONArray jsonArray = null;
        try {
            jsonArray = new JSONArray(jsonStr);
        } catch (Exception ex) {
        }
        return jsonArray;
    }

    /**
     * 序列化
     */
    public static String stringify(JSONObject jsonObject) {
        String str = null;
        try {
            str = jsonObject.toString();
        } catch (Exception ex) {
        }
        return str;
    }

    /**
     * 序列化
     */
    public static String stringify(JSONArray jsonArray) {
        String str = null;
        try {
            str = jsonArray.toString();
        } catch (Exception ex) {
        }
        return str;
    }

    /**
     * 合并两个JSONArray为一个JSONArray（支持空JSONArray）
     */
    public static JSONArray joinJSONArray(JSONArray jar1, JSONArray jar2) {
        JSONArray result = null;
        StringBuilder builder = new StringBuilder();
        try {
            int jar1Len = jar1.length();
            for (int i = 0; i < jar1Len; i++) {
                // Every element must be a JSONObject. Any other element, or a null array, throws
                // inside the try, and the whole method returns null.
                JSONObject obj = (JSONObject) jar1.get(i);
                if (i == (jar1Len - 1))
                    builder.append(obj.toString());
                else {
                    builder.append(obj.toString());
                    builder.append(",");
                }
            }
            int jar2Len = jar2.length();
            // The joining comma is added only when both arrays have elements, so one empty side
            // leaves no stray comma, and two empty arrays give "[]".
            if (jar2Len > 0 && jar1Len > 0)
                builder.append(",");
            for (int i = 0; i < jar2Len; i++) {
                JSONObject obj = (JSONObject) jar2.get(i);
                if (i == (jar2Len - 1))
                    builder.append(obj.toString());
                else {
                    builder.append(obj.toString());
                    builder.append(",");
                }
            }
            builder.insert(0, "[").append("]");
            result = new JSONArray(builder.toString());
        } catch (Exception ex) {

        }
        return result;
    }
}
