// Part of the stand-in backend (see BackendServer): a circle's stars, kept by its owner and managers — profiles
// they write (type 1: name, head, sex, age, birthday, brief) and users' accounts they bind as stars (type 2) —
// as the managers' star list (star/getStarBaseInfoList), the circle's periphery (star/getStarList) and a star's
// profile (star/getStar) show them; the circle's members a manager may bind (star/getFollowUser).
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import standin.BackendServer.Fail;

final class Stars {

    private final BackendServer server;
    private final Db db;
    /**
     * The stars, in the order they were added (Circles' list): {id, circleId, type, name, headPortraitUuid, sex,
     * age, birthday, desc, bindUserId, createUserId, addDate}. createUserId is the manager who wrote a profile;
     * for a bound account it is the account's user, as bindUserId.
     */
    private final List<Rec> stars;

    Stars(BackendServer s) {
        server = s;
        db = s.db;
        stars = s.circles.stars;
        s.route("api/v1/star/getStarBaseInfoList", this::list);
        s.route("api/v1/star/getStarList", this::list);
        s.route("api/v1/star/getStar", c -> view(star(c.str("id")), c.sessionUser()));
        s.route("api/v1/star/createNewStar", c -> {
            Rec circle = managed(c);
            Rec star = new Rec().with("id", String.valueOf(db.nextId())).with("circleId", circle.lng("id")).with("type", 1)
                    .with("bindUserId", 0L).with("createUserId", c.sessionUser().lng("id")).with("addDate", Db.now());
            stars.add(fill(star, c));
            return star.pick("id");
        });
        s.route("api/v1/star/updateStar", c -> {
            Rec circle = managed(c);
            Rec star = star(c.str("id"));
            if (star.lng("circleId") != circle.lng("id") || star.lng("type") != 1) throw new Fail(40172, "明星不存在或已删除");
            fill(star, c);
            return star.pick("id");
        });
        // A star by its id, or (no id) the account of the user "userId" bound in the circle.
        s.route("api/v1/star/delStar", c -> {
            Rec circle = managed(c);
            Rec found = null;
            for (Rec star : stars) {
                if (star.lng("circleId") != circle.lng("id")) continue;
                if (c.has("id") ? star.str("id").equals(c.str("id")) : star.lng("type") == 2 && star.lng("bindUserId") == c.lng("userId")) {
                    found = star;
                }
            }
            if (found == null) throw new Fail(40172, "明星不存在或已删除");
            stars.remove(found);
            return found.pick("id");
        });
        s.route("api/v1/star/bindUserStar", c -> {
            Rec circle = managed(c);
            List<Rec> bound = new ArrayList<>();
            for (String id : c.str("bindUserIds").split(",")) {
                Rec user = id.trim().isEmpty() ? null : db.userById(Long.parseLong(id.trim()));
                if (user == null) throw new Fail(40111, "用户不存在");
                if (bound(circle, user) != null) throw new Fail(40173, "该用户已是本圈明星");
                Rec star = new Rec().with("id", String.valueOf(db.nextId())).with("circleId", circle.lng("id")).with("type", 2)
                        .with("bindUserId", user.lng("id")).with("createUserId", user.lng("id")).with("addDate", Db.now());
                stars.add(star);
                bound.add(star.pick("id"));
            }
            return bound;
        });
        // The circle's members whose nickname holds the search key, each marked when bound as a star
        // ("relevance"); currPage counts from 0 here.
        s.route("api/v1/star/getFollowUser", c -> {
            Rec circle = server.circles.circle(c.lng("circleId"));
            List<Rec> found = new ArrayList<>();
            for (Rec user : db.users) {
                if (!server.circles.member(circle, user) || !user.str("nickName").contains(c.str("searchKey").trim())) continue;
                Rec row = new Rec().with("id", user.str("id")).with("uuid", user.str("uuid")).with("nickName", user.str("nickName"))
                        .with("headPortraitUuid", user.str("headPortraitUuid")).with("userlevel", user.lng("userLevel"))
                        .with("relevance", bound(circle, user) != null);
                server.circles.countsInto(row, user, c.sessionUser());
                found.add(row);
            }
            return Content.page(found, c.integer("currPage") + 1, c.integer("pageSize"));
        });
    }

    private Object list(Call c) throws Fail {
        Rec circle = server.circles.circle(c.lng("circleId"));
        List<Rec> list = new ArrayList<>();
        for (Rec star : stars) if (star.lng("circleId") == circle.lng("id")) list.add(view(star, c.sessionUser()));
        return Content.page(list, c.page("currPage"), c.integer("pageSize"));
    }

    /** The circle sent, which the caller (by the session: "userId" names a bound user here) must own or manage. */
    private Rec managed(Call c) throws Fail {
        Rec user = c.sessionUser();
        if (user == null) throw new Fail(10000, "请先登录");
        Rec circle = server.circles.circle(c.lng("circleId"));
        if (server.circles.role(circle, user) == 0) throw new Fail(40171, "只有圈主和管理员可以维护明星");
        return circle;
    }

    private Rec star(String id) throws Fail {
        for (Rec star : stars) if (star.str("id").equals(id)) return star;
        throw new Fail(40172, "明星不存在或已删除");
    }

    private Rec bound(Rec circle, Rec user) {
        for (Rec star : stars) {
            if (star.lng("circleId") == circle.lng("id") && star.lng("type") == 2 && star.lng("bindUserId") == user.lng("id")) return star;
        }
        return null;
    }

    /** A profile's fields as the star screens send them. */
    private static Rec fill(Rec star, Call c) throws Fail {
        if (c.str("name").trim().isEmpty()) throw new Fail(40170, "请输入明星姓名");
        long birthday;
        try {
            // The app sends the birthday as a java.sql.Date prints itself.
            birthday = new SimpleDateFormat("yyyy-MM-dd").parse(c.str("birthday")).getTime();
        } catch (ParseException e) {
            throw new Fail(40174, "出生日期有误");
        }
        return star.with("name", c.str("name").trim()).with("headPortraitUuid", c.str("headPortraitUuid"))
                .with("sex", c.integer("sex")).with("age", c.integer("age")).with("birthday", birthday).with("desc", c.str("desc"));
    }

    /** A star as StarInfo reads it, seen by the viewer (may be null): a bound account shows its user. */
    private Rec view(Rec star, Rec viewer) {
        Rec r = new Rec(star);
        Rec user = star.lng("type") == 2 ? db.userById(star.lng("bindUserId")) : null;
        if (user != null) {
            r.put("name", user.str("nickName"));
            r.put("headPortraitUuid", user.str("headPortraitUuid"));
            r.put("userLevel", user.lng("userLevel"));
            server.circles.countsInto(r, user, viewer);
            r.put("follow", r.lng("sfgz") == 1);
        }
        return r;
    }
}
