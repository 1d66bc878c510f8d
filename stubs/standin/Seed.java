// Part of the stand-in backend (see BackendServer): reads the reference data an operator would have set up
// (standin/seed.json: banners, circle types, labels, complaint reasons, questions, rules, tasks).
package standin;

import com.google.gson.GsonBuilder;
import com.google.gson.ToNumberPolicy;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class Seed {

    private static Map<String, List<Map<String, Object>>> data;

    static synchronized List<Rec> list(String name) {
        if (data == null) {
            try (Reader r = new InputStreamReader(Seed.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8)) {
                // Whole numbers stay whole (ids are longs in the app's beans).
                data = new GsonBuilder().setObjectToNumberStrategy(ToNumberPolicy.LONG_OR_DOUBLE).create().fromJson(r, new TypeToken<Map<String, List<Map<String, Object>>>>() {
                }.getType());
            } catch (java.io.IOException e) {
                throw new IllegalStateException(e);
            }
        }
        List<Rec> out = new ArrayList<>();
        List<Map<String, Object>> rows = data.get(name);
        if (rows != null) for (Map<String, Object> row : rows) out.add(new Rec(row));
        return out;
    }
}
