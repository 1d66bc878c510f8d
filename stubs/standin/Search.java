// Part of the stand-in backend (see BackendServer): search — users, circles and content matching a keyword,
// everywhere (search) or inside one circle (circle/search), and the hot words (heat/keyword): the keywords
// users searched most, everywhere or in that circle.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import standin.BackendServer.Fail;

final class Search {

    /** What the app asks for (field "type"): everything, content, circles, users. */
    static final int ALL = 0, CONTENT = 1, CIRCLES = 2, USERS = 3;
    /** Users and circles the "all" answer holds at most (the app draws up to three users). */
    private static final int TOP = 3;

    private final BackendServer server;
    private final Db db;
    /** Keywords searched: circle id (0 everywhere) → keyword → how many searches. */
    private final Map<Long, Map<String, Long>> searched = new LinkedHashMap<>();

    Search(BackendServer s) {
        server = s;
        db = s.db;
        s.route("api/v1/heat/keyword", c -> {
            // type 0: the search page's first hot words; 1: the longer list behind "more".
            int limit = c.integer("type") == 1 ? 30 : 10;
            List<Map.Entry<String, Long>> words = new ArrayList<>(searched.getOrDefault(c.lng("circleId"), new LinkedHashMap<>()).entrySet());
            words.sort(Map.Entry.<String, Long>comparingByValue().reversed());
            List<Rec> out = new ArrayList<>();
            for (Map.Entry<String, Long> w : words.subList(0, Math.min(limit, words.size()))) {
                out.add(new Rec().with("searchKeyword", w.getKey()).with("searchCount", w.getValue()));
            }
            return out;
        });
        s.route("api/v1/search", c -> search(c, 0));
        s.route("api/v1/circle/search", c -> {
            if (db.circleById(c.lng("circleId")) == null) throw new Fail(40150, "圈子不存在");
            return search(c, c.lng("circleId"));
        });
    }

    /** One search; circleId 0 searches everywhere. Pages ("form") count from 0, as the app sends them. */
    private Object search(Call c, long circleId) throws Fail {
        String key = c.str("searchKey").trim();
        if (key.isEmpty()) throw new Fail(40151, "搜索的内容不能为空");
        Rec viewer = c.sessionUser();
        int type = c.integer("type");
        int page = Math.max(0, c.integer("form")) + 1, size = c.integer("size");
        // Every search the app makes asks for "all" first: that one counts towards the hot words.
        if (type == ALL) searched.computeIfAbsent(circleId, k -> new LinkedHashMap<>()).merge(key, 1L, Long::sum);
        switch (type) {
            case ALL:
                List<Rec> users = users(key, circleId, viewer), circles = circleId > 0 ? new ArrayList<>() : circles(key, viewer);
                return new Rec().with("searchUserList", users.subList(0, Math.min(TOP, users.size())))
                        .with("searchCircleList", circles.subList(0, Math.min(TOP, circles.size())))
                        .with("dynamicPage", Content.page(content(key, circleId, viewer), page, size));
            case CONTENT:
                return Content.page(content(key, circleId, viewer), page, size);
            case CIRCLES:
                return Content.page(circles(key, viewer), page, size);
            case USERS:
                return Content.page(users(key, circleId, viewer), page, size);
            default:
                throw new Fail(40152, "不支持的搜索类型");
        }
    }

    /** Users whose nickname or user name holds the key; in a circle, only its owner, managers and followers. */
    private List<Rec> users(String key, long circleId, Rec viewer) {
        Rec circle = db.circleById(circleId);
        List<Rec> out = new ArrayList<>();
        for (Rec u : db.users) {
            if (!holds(key, u.str("nickName"), u.str("userName"))) continue;
            if (circle != null && server.circles.role(circle, u) == 0 && !db.follows(u, circleId, "CIRCLE")) continue;
            Rec r = u.pick("uuid", "nickName", "headPortraitUuid");
            Rec counts = new Rec();
            server.circles.countsInto(counts, u, viewer);
            r.put("id", u.str("id"));
            r.put("title", u.str("nickName"));
            r.put("userlevel", u.lng("userLevel"));
            r.put("fansCounts", counts.lng("fansCounts"));
            r.put("followCounts", counts.lng("followCounts"));
            r.put("follow", counts.lng("sfgz") == 1);
            out.add(r);
        }
        out.sort(Comparator.comparingLong((Rec r) -> r.lng("fansCounts")).reversed());
        return out;
    }

    /** Circles whose name or industry holds the key; one named exactly so comes first. */
    private List<Rec> circles(String key, Rec viewer) {
        List<Rec> out = new ArrayList<>();
        for (Rec circle : db.circles) {
            if (!holds(key, circle.str("circleName"), circle.str("circleIndustryTypeName"))) continue;
            long id = circle.lng("id"), contents = 0, followers = 0;
            for (Rec u : db.ugcs) if (Content.inCircle(u, id)) contents++;
            for (Rec f : db.follows) if (f.str("type").equals("CIRCLE") && f.lng("targetId") == id) followers++;
            out.add(new Rec().with("circleId", id).with("circleName", circle.str("circleName"))
                    .with("circleLogoImg", circle.str("circleHeadUrl")).with("circleAutograph", circle.str("applyReasons"))
                    .with("uuid", circle.str("circleUuid")).with("circleType", circle.lng("circleType"))
                    .with("industryType", circle.str("circleIndustryType")).with("industryTypeName", circle.str("circleIndustryTypeName"))
                    .with("totalDynamicCounts", contents).with("totalFollowCounts", followers)
                    .with("follow", db.follows(viewer, id, "CIRCLE"))
                    .with("accurate", circle.str("circleName").equalsIgnoreCase(key)));
        }
        out.sort(Comparator.comparing((Rec r) -> !r.bool("accurate")));
        return out;
    }

    /** Content the viewer may see whose title, text or topic holds the key, newest first; in a circle, its content. */
    private List<Rec> content(String key, long circleId, Rec viewer) {
        List<Rec> found = new ArrayList<>();
        for (Rec u : server.content.visible(viewer)) {
            if (circleId > 0 && !Content.inCircle(u, circleId)) continue;
            if (holds(key, u.str("title"), u.str("content"), u.str("topicContent"))) found.add(u);
        }
        return server.content.feed(found, viewer);
    }

    private static boolean holds(String key, String... texts) {
        String k = key.toLowerCase(Locale.ROOT);
        for (String t : texts) if (t.toLowerCase(Locale.ROOT).contains(k)) return true;
        return false;
    }
}
