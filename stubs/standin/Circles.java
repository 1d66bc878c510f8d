// Part of the stand-in backend (see BackendServer): circles, follows of users and circles, and the circles
// tab's aggregation.
package standin;

import java.util.ArrayList;
import java.util.List;

final class Circles {

    private final Db db;

    Circles(BackendServer s) {
        db = s.db;
        // A circle as its creator sends it; the creator owns it ("userId"), "managerIds" lists its managers.
        s.route("api/v1/circle/addCircle", c -> {
            Rec user = c.caller("userId");
            if (!c.has("circleName")) throw new BackendServer.Fail(40140, "请输入圈子名称");
            for (Rec circle : db.circles) {
                if (circle.str("circleName").equals(c.str("circleName"))) throw new BackendServer.Fail(40141, "圈子名称已存在");
            }
            Rec circle = new Rec().with("id", db.nextId()).with("circleUuid", Db.uuid()).with("circleName", c.str("circleName"))
                    .with("circleType", c.integer("circleType")).with("circleIndustryType", c.str("circleIndustryType"))
                    .with("circleIndustryTypeName", c.str("circleIndustryTypeName")).with("applyReasons", c.str("applyReasons"))
                    .with("circleHeadUrl", c.str("circleHeadUrl")).with("userId", user.lng("id"))
                    .with("managerIds", new ArrayList<Long>()).with("addDate", Db.now());
            db.circles.add(circle);
            return circle.pick("id");
        });
        s.route("api/v1/circle/secletCircleAggregation", c -> {
            Rec user = c.user("userId");
            List<Rec> followed = new ArrayList<>();
            for (Rec circle : db.circles) if (db.follows(user, circle.lng("id"), "CIRCLE")) followed.add(circle);
            return new Rec().with("circleTopThreeList", new ArrayList<>()).with("recommendCircleList", new ArrayList<>(db.circles))
                    .with("followCircleList", Content.page(followed, 1, followed.size()))
                    .with("bannarList", new ArrayList<>()).with("noticeList", new ArrayList<>());
        });
    }

    /**
     * The user's role in a circle as the app reads it (userRole, circleRole, role): 2 its owner (the circle's
     * "userId"), 1 one of its managers (the circle's "managerIds"), 0 anyone else.
     */
    int role(Rec circle, Rec user) {
        if (circle.lng("userId") == user.lng("id")) return 2;
        Object managers = circle.get("managerIds");
        if (managers instanceof List) for (Object id : (List<?>) managers) if (((Number) id).longValue() == user.lng("id")) return 1;
        return 0;
    }

    /** Adds a user's follow counts (and whether the viewer follows them) to its details. */
    void countsInto(Rec details, Rec user, Rec viewer) {
        long fans = 0, followed = 0;
        for (Rec f : db.follows) {
            if (!f.str("type").equals("PERSONAL")) continue;
            if (f.lng("targetId") == user.lng("id")) fans++;
            if (f.lng("userId") == user.lng("id")) followed++;
        }
        long published = 0;
        for (Rec u : db.ugcs) if (u.lng("userId") == user.lng("id")) published++;
        details.put("fansCounts", fans);
        details.put("followCounts", followed);
        details.put("publishCounts", published);
        details.put("sfgz", db.follows(viewer, user.lng("id"), "PERSONAL") ? 1 : 0);
    }
}
