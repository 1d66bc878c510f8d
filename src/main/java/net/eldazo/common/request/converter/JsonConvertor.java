/*
 * Holds one shared pretty-printing Gson that also writes null fields and leaves characters such as
 * < and > unescaped.
 */
package net.eldazo.common.request.converter;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * Pretty-printing Gson used by Convert.formatJson.
 */
public final class JsonConvertor {

    private static final Gson GSON = new GsonBuilder()
            .setPrettyPrinting()
            .disableHtmlEscaping()
            .serializeNulls()
            .create();

    private JsonConvertor() {
    }

    public static Gson getInstance() {
        return GSON;
    }
}
