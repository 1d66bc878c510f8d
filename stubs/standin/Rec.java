// Part of the stand-in backend (see BackendServer): one stored record, kept under the JSON names the app's
// beans read, so that it is sent as it is.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

final class Rec extends LinkedHashMap<String, Object> {

    Rec() {
    }

    Rec(Map<String, Object> from) {
        super(from);
    }

    Rec with(String key, Object value) {
        put(key, value);
        return this;
    }

    String str(String key) {
        Object v = get(key);
        return v == null ? "" : String.valueOf(v);
    }

    long lng(String key) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).longValue();
        return v == null || String.valueOf(v).isEmpty() ? 0 : Long.parseLong(String.valueOf(v));
    }

    double dbl(String key) {
        Object v = get(key);
        if (v instanceof Number) return ((Number) v).doubleValue();
        return v == null || String.valueOf(v).isEmpty() ? 0 : Double.parseDouble(String.valueOf(v));
    }

    boolean bool(String key) {
        Object v = get(key);
        return v instanceof Boolean ? (Boolean) v : v != null && Boolean.parseBoolean(String.valueOf(v));
    }

    /** Adds delta to a numeric field and returns the new value. */
    long add(String key, long delta) {
        long value = lng(key) + delta;
        put(key, value);
        return value;
    }

    /** A copy with only the given keys. */
    Rec pick(String... keys) {
        Rec r = new Rec();
        for (String k : keys) r.put(k, get(k));
        return r;
    }
}
