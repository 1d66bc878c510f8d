// Part of the stand-in backend (see BackendServer): a user's profile pages — the user's posts, the circles and
// users they follow and their fans (with whether the viewer follows each back), their comments, collections and
// browse history (the details they opened, recorded where ugc/getUgc serves them), the deletion of an own post,
// and the level their experience (from tasks) has reached under the operator's level rules (seed.json "levels").
package standin;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer.Fail;

final class Profiles {

    private final BackendServer server;
    private final Db db;
    /** What users opened, newest last: {userId, ugcId, clickDateTime}; one record per user and item. */
    private final List<Rec> views = new ArrayList<>();
    /** The level rules: from each userLevel's experience on (seed "levels"), and their description. */
    private final List<Rec> levels = Seed.list("levels");
    private final String levelRules = Seed.list("levelRules").get(0).str("text");

    Profiles(BackendServer s) {
        server = s;
        db = s.db;
        s.route("api/v1/circle/getComentList", c -> {
            Rec viewer = c.sessionUser();
            Rec user = db.userById(c.lng("userId"));
            if (user == null) throw new Fail(40011, "账号不存在");
            List<Rec> posts = new ArrayList<>();
            for (Rec u : s.content.visible(viewer)) if (u.lng("userId") == user.lng("id")) posts.add(u);
            return Content.page(s.content.feed(posts, viewer), c.page("form"), c.integer("size")).get("list");
        });
        s.route("api/v1/circle/getFollowUserList", c -> {
            Rec user = c.caller("userId");
            List<Rec> out = new ArrayList<>();
            for (Rec f : followsOf(user, "PERSONAL")) {
                Rec followed = db.userById(f.lng("targetId"));
                if (followed != null) out.add(userItem(followed, user));
            }
            return Content.page(out, c.page("pageNum"), c.integer("pageSize"));
        });
        s.route("api/v1/circle/getUserFsList", c -> {
            Rec user = c.caller("userId");
            Rec viewer = db.userById(c.lng("currentUserId"));
            List<Rec> out = new ArrayList<>();
            for (int i = db.follows.size() - 1; i >= 0; i--) {
                Rec f = db.follows.get(i);
                if (!f.str("type").equals("PERSONAL") || f.lng("targetId") != user.lng("id")) continue;
                Rec fan = db.userById(f.lng("userId"));
                if (fan != null) out.add(userItem(fan, viewer));
            }
            return Content.page(out, c.page("pageNum"), c.integer("pageSize"));
        });
        s.route("api/v1/comment/getMyComments", c -> {
            Rec user = c.caller("userId");
            List<Rec> out = new ArrayList<>();
            for (int i = db.comments.size() - 1; i >= 0; i--) {
                Rec m = db.comments.get(i);
                if (m.lng("userId") != user.lng("id")) continue;
                Rec ugc = db.ugcById(m.str("ugcId"));
                out.add(new Rec(m).with("ugcTitle", ugc == null ? "" : ugc.str("title").isEmpty() ? ugc.str("content") : ugc.str("title")));
            }
            return Content.page(out, c.page("currPage"), c.integer("pageSize"));
        });
        s.route("api/v1/user/getcollections", c -> {
            Rec user = c.caller("userId");
            List<Rec> out = new ArrayList<>();
            for (int i = db.collections.size() - 1; i >= 0; i--) {
                Rec r = db.collections.get(i);
                Rec ugc = db.ugcById(r.str("sourceId"));
                if (r.lng("userId") == user.lng("id") && ugc != null && ofType(ugc, c.str("sourceType"))) out.add(s.content.item(ugc, user));
            }
            return Content.page(out, c.page("currentPage"), c.integer("pageSize"));
        });
        s.route("api/v1/user/history/list", c -> {
            Rec user = c.caller("userId");
            List<Rec> out = new ArrayList<>();
            for (int i = views.size() - 1; i >= 0; i--) {
                Rec v = views.get(i);
                Rec ugc = db.ugcById(v.str("ugcId"));
                if (v.lng("userId") != user.lng("id") || ugc == null || !ofType(ugc, c.str("sourceType"))) continue;
                out.add(s.content.item(ugc, user).with("clickDateTime", v.lng("clickDateTime")));
            }
            return Content.page(out, c.page("currPage"), c.integer("pageSize"));
        });
        s.route("api/v1/ugc/delete", c -> {
            Rec user = c.caller("userId");
            Rec ugc = db.ugcById(c.str("ugcId"));
            if (ugc == null) throw new Fail(40100, "内容不存在或已删除");
            if (ugc.lng("userId") != user.lng("id")) throw new Fail(40150, "只能删除自己发布的内容");
            db.ugcs.remove(ugc);
            db.comments.removeIf(m -> m.str("ugcId").equals(ugc.str("id")));
            db.collections.removeIf(r -> r.str("sourceId").equals(ugc.str("id")));
            views.removeIf(v -> v.str("ugcId").equals(ugc.str("id")));
            return null;
        });
        s.route("api/v1/user/getMyLevelInfo", c -> {
            Rec user = c.caller("userId");
            server.tasks.reward(user);
            long experience = user.lng("empiricValue");
            Rec level = levels.get(0), next = null;
            for (Rec l : levels) {
                if (l.lng("experience") <= experience) level = l;
                else if (next == null) next = l;
            }
            user.put("userLevel", level.lng("userLevel"));
            long base = level.lng("experience"), top = next == null ? base : next.lng("experience");
            return new Rec().with("nickName", user.str("nickName")).with("headPortraitUuid", user.str("headPortraitUuid"))
                    .with("userLevel", level.lng("userLevel")).with("empiricValue", experience)
                    .with("totalExperience", experience).with("baseExperence", base).with("nextExperience", top)
                    .with("upgradeExperience", top - experience)
                    .with("schedule", top == base ? 1.0 : (double) (experience - base) / (top - base))
                    .with("roleDesc", levelRules).with("roleExperence", base);
        });
    }

    /** Records that a user opened an item's detail (the latest opening counts). */
    void viewed(Rec user, Rec ugc) {
        views.removeIf(v -> v.lng("userId") == user.lng("id") && v.str("ugcId").equals(ugc.str("id")));
        views.add(new Rec().with("userId", user.lng("id")).with("ugcId", ugc.str("id")).with("clickDateTime", Db.now()));
    }

    /** The user's follows of the type, newest first. */
    private List<Rec> followsOf(Rec user, String type) {
        List<Rec> out = new ArrayList<>();
        for (int i = db.follows.size() - 1; i >= 0; i--) {
            Rec f = db.follows.get(i);
            if (f.lng("userId") == user.lng("id") && f.str("type").equals(type)) out.add(f);
        }
        return out;
    }

    /**
     * Whether an item belongs to a list by source type: "Video" holds the items with a video, "Picture" those
     * with pictures, "Dynamic" them all.
     */
    private static boolean ofType(Rec ugc, String sourceType) {
        boolean video = ugc.lng("ugcType") == 4, pictures = !ugc.str("overPics").isEmpty();
        Object files = ugc.get("sendFiles");
        if (files instanceof List) {
            for (Object f : (List<?>) files) {
                if (((Rec) f).lng("type") == 2) video = true;
                else pictures = true;
            }
        }
        switch (sourceType) {
            case "Video":
                return video;
            case "Picture":
                return pictures && !video;
            default:
                return true;
        }
    }

    /** A user as FollowUserBean reads it, with whether the viewer (may be null) follows them (sfgz 1). */
    private Rec userItem(Rec u, Rec viewer) {
        Rec d = u.pick("id", "uuid", "nickName", "headPortraitUuid", "userLevel").with("userId", u.lng("id"));
        server.circles.countsInto(d, u, viewer);
        return d;
    }
}
