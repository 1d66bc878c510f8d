// Part of the stand-in backend (see BackendServer): drafts (one per user, circle and publish type), article
// edits (ugc/save, ugc/publish, getEdit, getEditList, ugc/delete, previewUgcEdit), votes (ugc/vote) and shares
// to a circle (share/shareToCricle).
package standin;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import standin.BackendServer.Fail;

final class Publishing {

    private final BackendServer server;
    private final Db db;
    /**
     * Article edits (ugc/save, ugc/publish), as EditBean / EditListBean read them: {ugcEditId, userId, ugcId (the
     * published article, "" until then), status (0 saved only, 5 published), version, title, content, ...}.
     */
    final List<Rec> edits = new ArrayList<>();
    /** Votes cast (ugc/vote): {ugcId, userId, index}, one record per option chosen. */
    final List<Rec> votes = new ArrayList<>();
    /** Drafts (draft/add), as DraftBean reads them: {id, userId, circleId, tempType, tempContent, updateDate}. */
    final List<Rec> drafts = new ArrayList<>();

    Publishing(BackendServer s) {
        server = s;
        db = s.db;
        // IUZService declares these under "/api/v1/ugc/...".
        s.route("api/v1/ugc/save", c -> {
            Rec user = c.caller("userId");
            if (!c.has("title") && !c.has("content")) throw new Fail(40709, "内容不能为空");
            return edit(c, user).pick("ugcEditId", "status");
        });
        s.route("api/v1/ugc/publish", c -> {
            Rec user = c.caller("userId");
            if (c.str("title").trim().isEmpty()) throw new Fail(40710, "请输入文章标题");
            if (c.str("content").trim().isEmpty()) throw new Fail(40711, "请输入文章内容");
            Rec edit = editOf(c, user);
            if (edit == null && c.has("ugcEditId")) throw new Fail(40708, "文章不存在或已删除");
            Rec ugc = db.ugcById(edit == null ? "" : edit.str("ugcId"));
            if (ugc == null) {
                String id = ((Rec) server.content.add(c)).str("id");
                edit = edit(c, user).with("ugcId", id);
            } else {
                edit(c, user);
                ugc.with("title", c.str("title")).with("content", c.str("content")).with("searchContent", Content.text(c.str("content")))
                        .with("contentSynopsis", c.str("contentSynopsis")).with("topicContent", c.str("topicContent"))
                        .with("overPics", c.str("overPic"));
            }
            return edit.with("status", 5).pick("ugcEditId", "ugcId", "status");
        });
        s.route("api/v1/ugc/getEdit", c -> {
            Rec edit = editOf(c, c.caller("userId"));
            if (edit == null) throw new Fail(40708, "文章不存在或已删除");
            return view(edit);
        });
        // The caller's edits with the status asked for (5 published, 0 saved only), last changed first.
        s.route("api/v1/ugc/getEditList", c -> {
            Rec user = c.caller("userId");
            List<Rec> mine = new ArrayList<>();
            for (Rec e : edits) if (e.lng("userId") == user.lng("id") && e.lng("status") == c.integer("queryStatus")) mine.add(view(e));
            mine.sort((a, b) -> Long.compare(b.lng("modifyDate"), a.lng("modifyDate")));
            return Content.page(mine, c.page("form"), c.integer("size"));
        });
        // With an edit named: delType 0 drops an edit never published, 1 takes its published article down with it.
        // Without one, the caller's content is deleted by its id as before (Profiles), with the edit it came from.
        BackendServer.Endpoint byId = s.endpoint("api/v1/ugc/delete");
        s.route("api/v1/ugc/delete", c -> {
            if (!c.has("ugcEditId")) {
                Object done = byId.handle(c);
                edits.removeIf(e -> e.str("ugcId").equals(c.str("ugcId")));
                return done;
            }
            Rec edit = editOf(c, c.caller("userId"));
            if (edit == null) throw new Fail(40708, "文章不存在或已删除");
            if (c.integer("delType") == 1) {
                if (!edit.str("ugcId").equals(c.str("ugcId"))) throw new Fail(40708, "文章不存在或已删除");
                byId.handle(c);
            }
            edits.remove(edit);
            return true;
        });
        // What an edit would look like once published, as CircleInfo reads it (a preview QR names the edit).
        s.route("api/v1/ugc/previewUgcEdit", c -> {
            Rec edit = null;
            for (Rec e : edits) if (e.str("ugcEditId").equals(c.str("ugcEditId"))) edit = e;
            if (edit == null) throw new Fail(40708, "文章不存在或已删除");
            return edit.pick("ugcId", "userId", "ugcType", "definiteUGCType", "title", "content", "contentSynopsis", "overPics", "topicContent");
        });
        s.route("api/v1/draft/add", c -> {
            Rec user = c.caller("userId");
            if (!c.has("tempContent")) throw new Fail(40701, "草稿内容为空");
            Rec draft = draft(user, c.lng("circleId"), c.integer("tempType"));
            if (draft == null) {
                draft = new Rec().with("id", db.nextId()).with("userId", user.lng("id")).with("circleId", c.lng("circleId"))
                        .with("tempType", c.integer("tempType"));
                drafts.add(draft);
            }
            draft.with("tempContent", c.str("tempContent")).with("updateDate", Db.now());
            return true;
        });
        // The draft the user keeps for a circle and publish type; {id: 0} when there is none.
        s.route("api/v1/draft/get", c -> {
            Rec draft = draft(c.caller("userId"), c.lng("circleId"), c.integer("tempType"));
            return draft != null ? draft : new Rec().with("id", 0).with("circleId", c.lng("circleId")).with("tempType", c.integer("tempType"));
        });
        s.route("api/v1/draft/delete", c -> {
            Rec user = c.caller("userId");
            int removed = 0;
            for (String id : c.str("ids").split(",")) {
                Rec draft = null;
                for (Rec d : drafts) if (d.str("id").equals(id.trim()) && d.lng("userId") == user.lng("id")) draft = d;
                if (draft != null && drafts.remove(draft)) removed++;
            }
            if (removed == 0) throw new Fail(40702, "草稿不存在或已删除");
            return removed;
        });
        s.route("api/v1/ugc/vote", this::vote);
        s.route("api/v1/share/shareToCricle", this::shareToCircles);
        s.route("api/v1/draft/getMyDrafDatas", c -> {
            Rec user = c.caller("userId");
            List<Rec> mine = new ArrayList<>();
            for (int i = drafts.size() - 1; i >= 0; i--) if (drafts.get(i).lng("userId") == user.lng("id")) mine.add(drafts.get(i));
            mine.sort((a, b) -> Long.compare(b.lng("updateDate"), a.lng("updateDate")));
            return mine;
        });
    }

    /** The caller's edit named by ugcEditId, or null. */
    private Rec editOf(Call c, Rec user) {
        for (Rec e : edits) if (e.str("ugcEditId").equals(c.str("ugcEditId")) && e.lng("userId") == user.lng("id")) return e;
        return null;
    }

    /** Saves what the editor sent into the caller's edit named by ugcEditId, or into a new one. */
    private Rec edit(Call c, Rec user) throws Fail {
        Rec edit = editOf(c, user);
        if (edit == null && c.has("ugcEditId")) throw new Fail(40708, "文章不存在或已删除");
        if (edit == null) {
            edit = new Rec().with("ugcEditId", Db.uuid()).with("userId", user.lng("id")).with("ugcId", "").with("status", 0)
                    .with("version", 0).with("addDate", Db.now());
            edits.add(edit);
        }
        for (String k : new String[]{"circleIds", "title", "content", "topicContent", "contentSynopsis"}) edit.put(k, c.str(k));
        return edit.with("overPics", c.str("overPic")).with("ugcType", c.integer("ugcType"))
                .with("definiteUGCType", c.integer("definiteUGCType")).with("modifyDate", Db.now()).with("version", edit.lng("version") + 1);
    }

    /** An edit as EditBean / EditListBean read it. */
    private Rec view(Rec edit) {
        Rec author = db.userById(edit.lng("userId"));
        List<Rec> covers = new ArrayList<>();
        if (!edit.str("overPics").isEmpty()) covers.add(new Rec().with("fileUuid", edit.str("overPics")).with("type", 1));
        return new Rec(edit).with("username", author.str("nickName")).with("uuid", author.str("uuid"))
                .with("headPortraitUuid", author.str("headPortraitUuid")).with("overPicFiles", covers);
    }

    /** ugc/vote: the caller's choice of a vote's options ("0,2"), once per user while the vote is open. */
    private Object vote(Call c) throws Fail {
        Rec user = c.caller("userId");
        Rec ugc = db.ugcById(c.str("ugcId"));
        if (ugc == null || ugc.lng("definiteUGCType") != 5) throw new Fail(40100, "内容不存在或已删除");
        if (ugc.lng("endTime") > 0 && ugc.lng("endTime") < Db.now()) throw new Fail(40703, "投票已结束");
        if (voted(ugc, user, -1)) throw new Fail(40704, "您已投过票");
        List<Integer> chosen = new ArrayList<>();
        for (String i : c.str("voteIndexs").split(",")) if (!i.trim().isEmpty()) chosen.add(Integer.parseInt(i.trim()));
        if (chosen.isEmpty()) throw new Fail(40705, "至少选择1项投票");
        if (ugc.lng("voteMode") == 0 && chosen.size() > 1) throw new Fail(40706, "单选投票只能选择1项");
        int options = ((List<?>) ugc.get("optionsContent")).size();
        for (int i : chosen) if (i < 0 || i >= options) throw new Fail(40707, "投票选项不存在");
        for (int i : chosen) votes.add(new Rec().with("ugcId", ugc.str("id")).with("userId", user.lng("id")).with("index", i));
        return chosen;
    }

    /**
     * share/shareToCricle: the caller shares a UGC into circles (toCircleId, comma-separated) with a few words of
     * their own: a copy in each circle, marked as shared (sourceType 2) from its source.
     */
    private Object shareToCircles(Call c) throws Fail {
        Rec user = c.caller("userId");
        Rec source = db.ugcById(c.str("sourceId"));
        if (source == null) throw new Fail(40100, "内容不存在或已删除");
        if (!source.bool("forward")) throw new Fail(40108, "不可转发");
        List<Rec> circles = new ArrayList<>();
        for (String id : c.str("toCircleId").split(",")) {
            if (id.trim().isEmpty()) continue;
            Rec circle = db.circleById(Long.parseLong(id.trim()));
            if (circle == null) throw new Fail(40113, "圈子不存在");
            circles.add(circle);
        }
        if (circles.isEmpty()) throw new Fail(40712, "请选择要分享到的圈子");
        Rec author = db.userById(source.lng("userId"));
        List<String> ids = new ArrayList<>();
        for (Rec circle : circles) {
            List<Long> in = new ArrayList<>();
            in.add(circle.lng("id"));
            Rec copy = new Rec(source).with("id", String.valueOf(db.nextId())).with("userId", user.lng("id"))
                    .with("circleIds", in).with("circleId", circle.lng("id")).with("circleName", circle.str("circleName"))
                    .with("sourceType", 2).with("sourceId", source.str("id")).with("sourceUserName", author.str("nickName"))
                    .with("sourceUserUuid", author.str("uuid")).with("talkContent", c.str("talkContent"))
                    .with("talkTopicContent", c.str("topicContent")).with("forward", Boolean.parseBoolean(c.str("forward")))
                    .with("commentate", Boolean.parseBoolean(c.str("commentate"))).with("stick", 0).with("digest", 0)
                    .with("addDate", Db.now()).with("addTime", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date()));
            db.ugcs.add(copy);
            ids.add(copy.str("id"));
        }
        return ids;
    }

    /** The votes an option of a vote has. */
    long tickets(Rec ugc, int index) {
        long n = 0;
        for (Rec v : votes) if (v.str("ugcId").equals(ugc.str("id")) && v.lng("index") == index) n++;
        return n;
    }

    /** Whether the user chose the option (index -1: any option) of a vote. */
    boolean voted(Rec ugc, Rec user, int index) {
        if (user == null) return false;
        for (Rec v : votes) {
            if (v.str("ugcId").equals(ugc.str("id")) && v.lng("userId") == user.lng("id") && (index < 0 || v.lng("index") == index)) return true;
        }
        return false;
    }

    private Rec draft(Rec user, long circleId, int tempType) {
        for (Rec d : drafts) {
            if (d.lng("userId") == user.lng("id") && d.lng("circleId") == circleId && d.lng("tempType") == tempType) return d;
        }
        return null;
    }
}
