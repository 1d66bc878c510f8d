// Part of the stand-in backend (see BackendServer): drafts (one per user, circle and publish type), article
// edits (ugc/save, ugc/publish, getEdit, getEditList, ugc/delete, previewUgcEdit), votes (ugc/vote) and shares
// to a circle (share/shareToCricle).
package standin;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer.Fail;

final class Publishing {

    private final Db db;
    /** Votes cast (ugc/vote): {ugcId, userId, index}, one record per option chosen. */
    final List<Rec> votes = new ArrayList<>();
    /** Drafts (draft/add), as DraftBean reads them: {id, userId, circleId, tempType, tempContent, updateDate}. */
    final List<Rec> drafts = new ArrayList<>();

    Publishing(BackendServer s) {
        db = s.db;
        s.route("api/v1/draft/add", c -> {
            Rec user = c.caller("userId");
            if (!c.has("tempContent")) throw new Fail(40150, "草稿内容为空");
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
            if (removed == 0) throw new Fail(40151, "草稿不存在或已删除");
            return removed;
        });
        s.route("api/v1/ugc/vote", this::vote);
        s.route("api/v1/draft/getMyDrafDatas", c -> {
            Rec user = c.caller("userId");
            List<Rec> mine = new ArrayList<>();
            for (int i = drafts.size() - 1; i >= 0; i--) if (drafts.get(i).lng("userId") == user.lng("id")) mine.add(drafts.get(i));
            mine.sort((a, b) -> Long.compare(b.lng("updateDate"), a.lng("updateDate")));
            return mine;
        });
    }

    /** ugc/vote: the caller's choice of a vote's options ("0,2"), once per user while the vote is open. */
    private Object vote(Call c) throws Fail {
        Rec user = c.caller("userId");
        Rec ugc = db.ugcById(c.str("ugcId"));
        if (ugc == null || ugc.lng("definiteUGCType") != 5) throw new Fail(40100, "内容不存在或已删除");
        if (ugc.lng("endTime") > 0 && ugc.lng("endTime") < Db.now()) throw new Fail(40152, "投票已结束");
        if (voted(ugc, user, -1)) throw new Fail(40153, "您已投过票");
        List<Integer> chosen = new ArrayList<>();
        for (String i : c.str("voteIndexs").split(",")) if (!i.trim().isEmpty()) chosen.add(Integer.parseInt(i.trim()));
        if (chosen.isEmpty()) throw new Fail(40154, "至少选择1项投票");
        if (ugc.lng("voteMode") == 0 && chosen.size() > 1) throw new Fail(40155, "单选投票只能选择1项");
        int options = ((List<?>) ugc.get("optionsContent")).size();
        for (int i : chosen) if (i < 0 || i >= options) throw new Fail(40156, "投票选项不存在");
        for (int i : chosen) votes.add(new Rec().with("ugcId", ugc.str("id")).with("userId", user.lng("id")).with("index", i));
        return chosen;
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
