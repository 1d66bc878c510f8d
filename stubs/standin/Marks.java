// Part of the stand-in backend (see BackendServer): a user's own marks — the list of what they marked (content
// marked "not interested" through api/v1/mark, see Curation; users marked here through shieldData with what is
// to be shielded from them, the "tactics"), removing a mark, changing a user mark's tactics — and the app's
// feedback.
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.BackendServer.Fail;

final class Marks {

    /** markType of the marks on users (content is 1 and comments 2, see Curation). */
    static final int USER = 3;

    private final BackendServer server;
    private final Db db;
    /** What can be shielded from a marked user; ids run 1, 2, 3... in order (the app looks them up so). */
    final List<Rec> tactics = new ArrayList<>();
    /** Feedback on the app: {id, userId, content, addDate}. */
    final List<Rec> feedbacks = new ArrayList<>();

    Marks(BackendServer s) {
        server = s;
        db = s.db;
        tactics.addAll(Seed.list("markTactics"));
        s.route("api/v1/label/listUserMarkLabel", c -> tactics);
        s.route("api/v1/listMyMarkData", c -> {
            Rec user = c.caller("userId");
            int markType = c.integer("markType");
            List<Rec> list = new ArrayList<>();
            List<Rec> marks = server.curation.marks;
            for (int i = marks.size() - 1; i >= 0; i--) {
                Rec m = marks.get(i);
                if (m.lng("userId") != user.lng("id") || m.lng("markType") != markType) continue;
                Rec view = view(m, user);
                if (view != null) list.add(view);
            }
            Rec page = Content.page(list, c.page("currPage"), c.integer("pageSize"));
            int size = c.integer("pageSize") > 0 ? c.integer("pageSize") : 10;
            return page.with("pageNum", c.page("currPage")).with("pageSize", size).with("totalPage", (list.size() + size - 1) / size);
        });
        s.route("api/v1/delMark", c -> {
            Rec mark = own(c);
            server.curation.marks.remove(mark);
            return null;
        });
        // A mark on a user, with what is to be shielded from them; marking a user again changes the mark.
        s.route("api/v1/shieldData", c -> {
            Rec user = c.caller("userId");
            if (c.integer("markType") != USER) throw new Fail(40161, "不支持的标记类型");
            Rec target = db.userById(c.lng("targetId"));
            if (target == null) throw new Fail(40111, "用户不存在");
            if (target == user) throw new Fail(40162, "不能标记自己");
            List<Long> ids = tacticIds(c.str("tactics"));
            Rec mark = null;
            for (Rec m : server.curation.marks) {
                if (m.lng("userId") == user.lng("id") && m.lng("markType") == USER && m.lng("targetId") == target.lng("id")) mark = m;
            }
            if (mark == null) {
                mark = new Rec().with("id", db.nextId()).with("userId", user.lng("id")).with("targetId", target.str("id"))
                        .with("markType", USER).with("circleId", c.lng("circleId"));
                server.curation.marks.add(mark);
            }
            mark.with("tacticIds", ids).with("addDate", Db.now());
            return mark.pick("id");
        });
        s.route("api/v1/modifyTactic", c -> {
            Rec mark = own(c);
            if (mark.lng("markType") != USER) throw new Fail(40161, "不支持的标记类型");
            mark.with("tacticIds", tacticIds(c.str("tactics")));
            return null;
        });
        s.route("api/v1/submitFeedback", c -> {
            Rec user = c.caller("userId");
            if (c.str("content").trim().isEmpty()) throw new Fail(40165, "请输入您的意见");
            Rec feedback = new Rec().with("id", db.nextId()).with("userId", user.lng("id")).with("content", c.str("content"))
                    .with("addDate", Db.now());
            feedbacks.add(feedback);
            return new Rec().with("ok", true).with("statusCode", "200").with("resultMsg", "感谢您的反馈");
        });
    }

    /** The caller's mark named by the parameter "id". */
    private Rec own(Call c) throws Fail {
        Rec user = c.caller("userId");
        for (Rec m : server.curation.marks) {
            if (m.str("id").equals(c.str("id")) && m.lng("userId") == user.lng("id")) return m;
        }
        throw new Fail(40163, "标记不存在");
    }

    private List<Long> tacticIds(String text) throws Fail {
        List<Long> ids = new ArrayList<>();
        for (String id : text.split(",")) {
            if (id.trim().isEmpty()) continue;
            long tactic = Long.parseLong(id.trim());
            if (tactic < 1 || tactic > tactics.size()) throw new Fail(40164, "屏蔽范围不存在");
            if (!ids.contains(tactic)) ids.add(tactic);
        }
        if (ids.isEmpty()) throw new Fail(40166, "请选择屏蔽范围");
        return ids;
    }

    /** A mark as MarkBean.MarkDetalBean reads it; null when what it marks is gone. */
    private Rec view(Rec m, Rec viewer) {
        Rec r = new Rec().with("id", m.str("id")).with("markObjType", m.lng("markType")).with("targetId", m.str("targetId"))
                .with("createTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(m.lng("addDate"))));
        List<String> names = new ArrayList<>();
        if (m.lng("markType") == USER) {
            Rec target = db.userById(m.lng("targetId"));
            if (target == null) return null;
            List<Integer> ids = new ArrayList<>();
            for (Object id : (List<?>) m.get("tacticIds")) {
                ids.add(((Number) id).intValue());
                names.add(tactics.get(((Number) id).intValue() - 1).str("labelName"));
            }
            r.with("targetUserId", target.str("id")).with("targetUuid", target.str("uuid"))
                    .with("targetUserName", target.str("nickName")).with("targetHeadPortraitUuid", target.str("headPortraitUuid"))
                    .with("targetUserLevel", target.str("userLevel")).with("tacticArr", ids);
        } else if (m.lng("markType") == 1) {
            Rec ugc = db.ugcById(m.str("targetId"));
            if (ugc == null) return null;
            Rec author = db.userById(ugc.lng("userId"));
            r.with("targetUgcId", ugc.str("id")).with("targetUgcTitle", ugc.str("title").isEmpty() ? ugc.str("content") : ugc.str("title"))
                    .with("targetUgcInfo", server.content.item(ugc, viewer)).with("targetUserId", author.str("id"))
                    .with("targetUuid", author.str("uuid")).with("targetUserName", author.str("nickName"));
        } else {
            Rec comment = server.content.commentById(m.str("targetId"));
            if (comment == null) return null;
            r.with("targetCommentId", comment.str("id")).with("targetCommentTitle", comment.str("content"));
        }
        if (m.get("labelIds") instanceof List) {
            for (Object id : (List<?>) m.get("labelIds")) {
                for (Rec l : server.curation.labels) if (l.lng("id") == ((Number) id).longValue()) names.add(l.str("labelName"));
            }
        }
        return r.with("labelNameArr", names);
    }
}
