// Part of the stand-in backend (see BackendServer): circles, follows of users and circles, and the circles
// tab's aggregation.
package standin;

import java.util.ArrayList;
import java.util.List;

final class Circles {

    private final Db db;
    final List<Rec> circles = new ArrayList<>();
    /** Follow edges: {userId, targetId, type: "PERSONAL" | "CIRCLE"}. */
    final List<Rec> follows = new ArrayList<>();

    Circles(BackendServer s) {
        db = s.db;
        s.route("api/v1/circle/secletCircleAggregation", c -> {
            Rec user = c.user("userId");
            List<Rec> followed = new ArrayList<>();
            for (Rec circle : circles) if (user != null && follows(user, circle.lng("id"), "CIRCLE")) followed.add(circle);
            return new Rec().with("circleTopThreeList", new ArrayList<>()).with("recommendCircleList", new ArrayList<>(circles))
                    .with("followCircleList", Content.page(followed, 1, followed.size()))
                    .with("bannarList", new ArrayList<>()).with("noticeList", new ArrayList<>());
        });
    }

    boolean follows(Rec user, long targetId, String type) {
        for (Rec f : follows) {
            if (f.lng("userId") == user.lng("id") && f.lng("targetId") == targetId && f.str("type").equals(type)) return true;
        }
        return false;
    }

    /** Adds a user's follow counts (and whether the viewer follows them) to its details. */
    void countsInto(Rec details, Rec user, Rec viewer) {
        long fans = 0, followed = 0;
        for (Rec f : follows) {
            if (!f.str("type").equals("PERSONAL")) continue;
            if (f.lng("targetId") == user.lng("id")) fans++;
            if (f.lng("userId") == user.lng("id")) followed++;
        }
        long published = 0;
        for (Rec u : db.server.content.ugcs) if (u.lng("userId") == user.lng("id")) published++;
        details.put("fansCounts", fans);
        details.put("followCounts", followed);
        details.put("publishCounts", published);
        details.put("sfgz", viewer != null && follows(viewer, user.lng("id"), "PERSONAL") ? 1 : 0);
    }
}
