// Part of the stand-in backend (see BackendServer): circles — creating them, the circles tab's aggregation,
// followed circles, the square (types and search), a circle's home (its base info, its feed by column and sort,
// its stars, see Stars) and its group chat; a user's role in a circle; follow counts of users.
package standin;

import com.tencent.imsdk.TIMGroupManager;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import standin.BackendServer.Fail;

final class Circles {

    private final BackendServer server;
    private final Db db;
    /** Circle types (the square's categories, a circle's "industry type"), seed "circleTypes". */
    final List<Rec> types = new ArrayList<>();
    /** Stars of circles, kept and served by Stars. */
    final List<Rec> stars = new ArrayList<>();
    /** Who joined which circle's group chat: "circleId/userId". */
    private final Set<String> chats = new HashSet<>();

    Circles(BackendServer s) {
        server = s;
        db = s.db;
        types.addAll(Seed.list("circleTypes"));
        // A circle as its creator sends it; the creator owns it ("userId") and is its first follower, "managerIds"
        // lists its managers.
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
            db.follows.add(new Rec().with("userId", user.lng("id")).with("targetId", circle.lng("id")).with("type", "CIRCLE")
                    .with("addDate", Db.now()));
            return circle.pick("id");
        });
        s.route("api/v1/circle/secletCircleAggregation", c -> {
            Rec viewer = c.user("userId");
            List<Rec> followed = new ArrayList<>();
            List<Rec> notices = new ArrayList<>();
            for (Rec circle : db.circles) {
                if (!db.follows(viewer, circle.lng("id"), "CIRCLE")) continue;
                followed.add(card(circle, viewer));
                for (Rec n : server.circleAdmin.notices(circle.lng("id"))) notices.add(n);
            }
            notices.sort(Comparator.comparingLong((Rec n) -> n.lng("pushDate")).reversed());
            // The square's best: each type with its circles, most followed first.
            List<Rec> square = new ArrayList<>();
            for (Rec type : types) {
                List<Rec> cards = byFollowers(ofType(type.lng("id")), viewer);
                if (!cards.isEmpty()) square.add(new Rec().with("cirTypeId", type.lng("id")).with("cirTypeName", type.str("typeName"))
                        .with("cirDO", cards));
            }
            // Recommended: circles the viewer is not in yet, most followed first.
            List<Rec> others = new ArrayList<>();
            for (Rec circle : db.circles) if (viewer == null || !member(circle, viewer)) others.add(circle);
            return new Rec().with("circleTopThreeList", square.subList(0, Math.min(3, square.size())))
                    .with("recommendCircleList", byFollowers(others, viewer))
                    .with("followCircleList", Content.page(followed, 1, Math.max(1, followed.size())))
                    .with("bannarList", new ArrayList<>()).with("noticeList", notices);
        });
        // The circles a user follows, the latest followed first (circles tab, follows screen).
        s.route("api/v1/circle/getFollowCircleList", c -> {
            Rec user = c.caller("userId");
            List<Rec> followed = new ArrayList<>();
            for (int i = db.follows.size() - 1; i >= 0; i--) {
                Rec f = db.follows.get(i);
                if (f.lng("userId") != user.lng("id") || !f.str("type").equals("CIRCLE")) continue;
                Rec circle = db.circleById(f.lng("targetId"));
                if (circle != null) followed.add(card(circle, c.sessionUser()));
            }
            return Content.page(followed, c.page("pageNum"), c.integer("pageSize"));
        });
        s.route("api/v1/circle/cirType", c -> types);
        // The square's list: circles of a type (0: any) whose name holds the words searched for.
        s.route("api/v1/circle/searchCircle", c -> {
            List<Rec> found = new ArrayList<>();
            for (Rec circle : c.lng("typeId") == 0 ? db.circles : ofType(c.lng("typeId"))) {
                if (circle.str("circleName").contains(c.str("searchName").trim())) found.add(circle);
            }
            return Content.page(byFollowers(found, c.sessionUser()), c.page("currPage"), c.integer("pageSize"));
        });
        s.route("api/v1/circle/index/getcirclebaseinfo", c -> {
            Rec circle = circle(c.lng("circleId"));
            Rec viewer = c.sessionUser();
            List<Rec> top = new ArrayList<>();
            for (Rec u : inCircle(circle, viewer)) if (u.lng("stick") == 1 && top.size() < 3) top.add(server.content.item(u, viewer));
            return new Rec().with("circelBaseInfo", baseInfo(circle, viewer)).with("toplist", top)
                    .with("notice", server.circleAdmin.notices(circle.lng("id")));
        });
        // A circle's feed: "All", "Elite" (marked elite) or "Perimeter" (one periphery column; plans from a month on).
        s.route("api/v1/circle/index/getdynamiclist", c -> {
            Rec circle = circle(c.lng("circleId"));
            Rec viewer = c.sessionUser();
            long from = day(c.str("startDateTime"));
            List<Rec> items = new ArrayList<>();
            for (Rec u : inCircle(circle, viewer)) {
                switch (c.str("columnType")) {
                    case "Elite":
                        if (u.lng("digest") != 1) continue;
                        break;
                    case "Perimeter":
                        if (u.lng("ugcType") != 4 || u.lng("circumType") != c.lng("columnId") || u.lng("startTime") < from) continue;
                        break;
                    default:
                        break;
                }
                items.add(server.content.item(u, viewer));
            }
            // sortType: 1 newest first, 3 most liked, 8 most commented, 6 most shared.
            String key = c.str("sortType").equals("3") ? "thumbsUp" : c.str("sortType").equals("8") ? "commentCounts"
                    : c.str("sortType").equals("6") ? "shareCounts" : null;
            if (key != null) items.sort(Comparator.comparingLong((Rec r) -> r.lng(key)).reversed());
            return new Rec().with("dynamics", Content.page(items, c.page("currentPage"), c.integer("pageSize")));
        });
        // The circle's group chat (an IM group under the circle's uuid): its members may join it.
        s.route("api/v1/im/addGroupMember", c -> {
            Rec circle = null;
            for (Rec r : db.circles) if (r.str("circleUuid").equals(c.str("groupId"))) circle = r;
            if (circle == null) throw new Fail(40113, "圈子不存在");
            Rec user = db.userByUuid(c.str("account"));
            if (user == null) throw new Fail(40111, "用户不存在");
            if (!member(circle, user)) throw new Fail(40150, "请先关注圈子！");
            TIMGroupManager.addMember(circle.str("circleUuid"), user.str("uuid"));
            chats.add(circle.lng("id") + "/" + user.lng("id"));
            return 1;
        });
    }

    /** Midnight of a day sent as "yyyy-MM-dd" (0 when none). */
    private static long day(String text) {
        try {
            return text.isEmpty() ? 0 : new SimpleDateFormat("yyyy-MM-dd").parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The circle with the id, failing when there is none. */
    Rec circle(long id) throws Fail {
        Rec circle = db.circleById(id);
        if (circle == null) throw new Fail(40113, "圈子不存在");
        return circle;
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

    /** In the circle: following it, or owning or managing it. */
    boolean member(Rec circle, Rec user) {
        return user != null && (db.follows(user, circle.lng("id"), "CIRCLE") || role(circle, user) > 0);
    }

    /** The circle's content the viewer may see, newest first. */
    List<Rec> inCircle(Rec circle, Rec viewer) {
        List<Rec> out = new ArrayList<>();
        for (Rec u : server.content.visible(viewer)) if (Content.inCircle(u, circle.lng("id"))) out.add(u);
        return out;
    }

    private List<Rec> ofType(long typeId) {
        List<Rec> out = new ArrayList<>();
        for (Rec circle : db.circles) if (circle.str("circleIndustryType").equals(String.valueOf(typeId))) out.add(circle);
        return out;
    }

    private long followers(Rec circle) {
        long n = 0;
        for (Rec f : db.follows) if (f.str("type").equals("CIRCLE") && f.lng("targetId") == circle.lng("id")) n++;
        return n;
    }

    private List<Rec> byFollowers(List<Rec> circles, Rec viewer) {
        List<Rec> out = new ArrayList<>();
        for (Rec circle : circles) out.add(card(circle, viewer));
        out.sort(Comparator.comparingLong((Rec r) -> r.lng("totalFollowCounts")).reversed());
        return out;
    }

    /** A circle as the lists read it (RecommandCircleBean), seen by the viewer (may be null). */
    Rec card(Rec circle, Rec viewer) {
        List<String> heads = new ArrayList<>();
        for (Rec f : db.follows) {
            if (f.str("type").equals("CIRCLE") && f.lng("targetId") == circle.lng("id") && heads.size() < 5) {
                heads.add(db.userById(f.lng("userId")).str("headPortraitUuid"));
            }
        }
        return new Rec().with("id", circle.lng("id")).with("circleUuid", circle.str("circleUuid"))
                .with("circleName", circle.str("circleName")).with("circleHeadUrl", circle.str("circleHeadUrl"))
                .with("circleIndustryType", circle.lng("circleIndustryType"))
                .with("circleIndustryTypeName", circle.str("circleIndustryTypeName"))
                .with("introduceAbstract", circle.str("introduceAbstract"))
                .with("sfgz", db.follows(viewer, circle.lng("id"), "CIRCLE") ? 1 : 0)
                .with("circleRole", viewer == null ? 0 : role(circle, viewer)).with("totalFollowCounts", followers(circle))
                .with("totalDynamicCounts", inCircle(circle, null).size()).with("picUrl", heads);
    }

    /**
     * A circle as CircleBaseInfo reads it, seen by the viewer: its "relation" to a member (null for others)
     * decides what the circle's screens offer.
     */
    Rec baseInfo(Rec circle, Rec viewer) {
        Rec relation = null;
        if (member(circle, viewer)) {
            relation = new Rec().with("circleId", circle.lng("id")).with("userId", viewer.lng("id"))
                    .with("userRole", role(circle, viewer)).with("userLevel", viewer.lng("userLevel"))
                    .with("groupChat", chats.contains(circle.lng("id") + "/" + viewer.lng("id")) ? 1 : 0);
        }
        String levels = "";
        for (Rec r : Seed.list("circleLevelIntroduce")) levels = r.str("text");
        return new Rec().with("circleId", circle.lng("id")).with("uuid", circle.str("circleUuid"))
                .with("circleName", circle.str("circleName")).with("circleLogoImg", circle.str("circleHeadUrl"))
                .with("circleAutograph", circle.str("introduceAbstract")).with("backGroundImages", circle.str("circleBackUrl"))
                .with("introductionRules", circle.str("introductionRules")).with("circleLevelIntroduce", levels)
                .with("circleType", circle.lng("circleType")).with("industryType", circle.str("circleIndustryType"))
                .with("industryTypeName", circle.str("circleIndustryTypeName")).with("circleState", 1)
                .with("totalFollowCounts", followers(circle)).with("totalDynamicCounts", inCircle(circle, null).size())
                .with("relation", relation).with("columns", Seed.list("circleColumns")).with("menus", Seed.list("circleMenus"));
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
