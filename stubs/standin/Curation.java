// Part of the stand-in backend (see BackendServer): curation — the labels a user marks content with ("not
// interested" and its reasons), marks, shields that circle owners and managers put on content and users in
// their circle, complaint reasons and complaints.
package standin;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer.Fail;

/**
 * Keeps in-memory lists of labels, marks, shields and complaints, seeds the labels and complaint
 * reasons from Seed, and registers the routes that fill these lists. A mark is kept once per user
 * and target id: marking again replaces its label ids and date. Shields can be added only by
 * callers whose circle role is 1 or 2, and a user target must have role 0 there; an identical
 * shield in the same circle is rejected. Complaints need at least one known reason and are refused
 * when the same user already filed one of that type on the same targets. Feeds ask hides and
 * shielded to leave content out.
 */
final class Curation {

    private final BackendServer server;
    private final Db db;
    final List<Rec> labels = new ArrayList<>();
    /** Complaint reasons about content (type 0) and about users; ids run 1, 2, 3... in order. */
    final List<Rec> ugcReasons = new ArrayList<>();
    final List<Rec> userReasons = new ArrayList<>();
    /** Marks: {id, userId, targetId, markType (1 content, 2 comment), labelIds, addDate}. */
    final List<Rec> marks = new ArrayList<>();
    /** Shields: {id, userId (who shielded), circleId, targetId, shieldObjType (1 content, 3 user), addDate}. */
    final List<Rec> shields = new ArrayList<>();
    /** Complaints: {id, userId, type, targetUgcId, targetUserId, reasons, replenishQuestion, addDate}. */
    final List<Rec> complaints = new ArrayList<>();

    Curation(BackendServer s) {
        server = s;
        db = s.db;
        labels.addAll(Seed.list("labels"));
        ugcReasons.addAll(Seed.list("complainUgc"));
        userReasons.addAll(Seed.list("complainUser"));
        s.route("api/v1/label/getList", c -> labels);
        s.route("api/v1/mark", c -> {
            Rec user = c.caller("userId");
            int markType = c.integer("markType");
            String target = c.str("targetId");
            if (markType == 1 ? db.ugcById(target) == null : markType == 2 ? server.content.commentById(target) == null : true) {
                throw new Fail(40130, "标记对象不存在");
            }
            // The app sends the chosen label ids separated by commas ("0" for none).
            List<Long> ids = new ArrayList<>();
            for (String each : c.str("labelNames").split(",")) {
                long id = Long.parseLong(each.trim());
                if (id == 0) continue;
                if (label(id) == null) throw new Fail(40131, "标签不存在");
                if (!ids.contains(id)) ids.add(id);
            }
            Rec mark = mark(user, target);
            String message = mark == null ? "标记成功" : "已更新标记";
            if (mark == null) {
                mark = new Rec().with("id", db.nextId()).with("userId", user.lng("id")).with("targetId", target)
                        .with("markType", markType);
                marks.add(mark);
            }
            mark.with("labelIds", ids).with("addDate", Db.now());
            return new BackendServer.Raw(new Rec().with("status", 200).with("statusCode", 200).with("success", true)
                    .with("message", message).with("data", mark.pick("id")));
        });
        s.route("api/v1/shield", c -> {
            Rec user = c.caller("userId");
            Rec circle = db.circleById(c.lng("circleId"));
            if (circle == null) throw new Fail(40132, "圈子不存在");
            int role = server.circles.role(circle, user);
            if (role != 1 && role != 2) throw new Fail(40133, "只有圈主和管理员可以屏蔽");
            int objType = c.integer("shieldObjType");
            String target = c.str("targetId");
            if (objType == 1 ? db.ugcById(target) == null : objType == 3 ? db.userById(c.lng("targetId")) == null : true) {
                throw new Fail(40134, "屏蔽对象不存在");
            }
            if (objType == 3 && server.circles.role(circle, db.userById(c.lng("targetId"))) != 0) throw new Fail(40135, "不能屏蔽圈主或管理员");
            for (Rec sh : shields) {
                if (sh.lng("circleId") == circle.lng("id") && sh.str("targetId").equals(target) && sh.lng("shieldObjType") == objType) {
                    throw new Fail(40136, "已屏蔽");
                }
            }
            Rec shield = new Rec().with("id", db.nextId()).with("userId", user.lng("id")).with("circleId", circle.lng("id"))
                    .with("targetId", target).with("shieldObjType", objType).with("addDate", Db.now());
            shields.add(shield);
            return shield.pick("id");
        });
        s.route("api/v1/complain/getList", c -> new Rec().with("ugc", ugcReasons).with("user", userReasons));
        s.route("api/v1/complain", c -> {
            Rec user = c.caller("userId");
            int type = c.integer("type");
            List<Rec> reasons = type == 0 ? ugcReasons : userReasons;
            if (type == 0 && db.ugcById(c.str("targetUgcId")) == null) throw new Fail(40100, "内容不存在或已删除");
            if (db.userById(c.lng("targetUserId")) == null) throw new Fail(40111, "用户不存在");
            List<String> chosen = new ArrayList<>();
            for (String id : c.str("question").split(",")) {
                if (id.trim().isEmpty()) continue;
                Rec reason = null;
                for (Rec r : reasons) if (r.str("id").equals(id.trim()) || String.valueOf(r.lng("id")).equals(id.trim())) reason = r;
                if (reason == null) throw new Fail(40137, "投诉原因不存在");
                chosen.add(reason.str("labelName"));
            }
            if (chosen.isEmpty()) throw new Fail(40138, "请选择投诉原因");
            for (Rec r : complaints) {
                if (r.lng("userId") == user.lng("id") && r.lng("type") == type && r.str("targetUgcId").equals(c.str("targetUgcId"))
                        && r.lng("targetUserId") == c.lng("targetUserId")) {
                    throw new Fail(40139, "您已举报过，请等待处理");
                }
            }
            Rec complaint = new Rec().with("id", db.nextId()).with("userId", user.lng("id")).with("type", type)
                    .with("targetUgcId", c.str("targetUgcId")).with("targetUserId", c.lng("targetUserId"))
                    .with("reasons", chosen).with("replenishQuestion", c.str("replenishQuestion")).with("addDate", Db.now());
            complaints.add(complaint);
            return complaint.pick("id");
        });
    }

    /** True when a feed should leave the UGC out for the viewer: marked by the viewer, or shielded in its circle. */
    boolean hides(Rec ugc, Rec viewer) {
        if (viewer != null && mark(viewer, ugc.str("id")) != null) return true;
        return shielded(ugc);
    }

    /** Shielded in its circle, itself or its author. */
    boolean shielded(Rec ugc) {
        for (Rec sh : shields) {
            if (!Content.inCircle(ugc, sh.lng("circleId"))) continue;
            if (sh.lng("shieldObjType") == 1 && sh.str("targetId").equals(ugc.str("id"))) return true;
            if (sh.lng("shieldObjType") == 3 && sh.lng("targetId") == ugc.lng("userId")) return true;
        }
        return false;
    }

    private Rec mark(Rec user, String targetId) {
        for (Rec m : marks) if (m.lng("userId") == user.lng("id") && m.str("targetId").equals(targetId)) return m;
        return null;
    }

    private Rec label(long id) {
        for (Rec l : labels) if (l.lng("id") == id) return l;
        return null;
    }
}
