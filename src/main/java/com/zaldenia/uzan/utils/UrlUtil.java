/*
 * Splits a URL string at "?" into a base part and a map of query parameters, without decoding any
 * of them.
 */
package com.zaldenia.uzan.utils;

import java.util.HashMap;
import java.util.Map;

public class UrlUtil {
    public static UrlEntity parse(String url) {
        UrlEntity entity = new UrlEntity();

        if (url == null) {
            return entity;
        }

        url = url.trim();
        if (url.equals("")) {
            return entity;
        }

        // Example: "page?a=1&b" gives baseUrl "page" and params {a=1, b=""}; with no "?" params
        // stays null.
        String[] result = url.split("\\?");
        entity.baseUrl = result[0];

        if (result.length == 1) {
            return entity;
        }

        String[] pairs = result[1].split("&");
        entity.params = new HashMap<>();

        for (String s : pairs) {
            String[] keyValue = s.split("=");
            // A key without "=" maps to an empty string, a repeated key keeps its last value, and
            // for "a=1=2" only "1" is kept.
            entity.params.put(keyValue[0], keyValue.length > 1 ? keyValue[1] : "");
        }

        return entity;
    }

    public static class UrlEntity {
        public String baseUrl;
        public Map<String, String> params;
    }
}
