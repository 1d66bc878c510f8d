// Part of the stand-in backend (see BackendServer): a user's energy — what is left, what reactions spent
// (read from the ledger db.operations, where each reaction that spent energy is kept), and the daily return:
// energy spent on a day comes back when the next day begins.
package standin;

import java.util.ArrayList;
import java.util.List;

final class Energy {

    private static final long DAY = 24L * 3600 * 1000;
    private final Db db;

    Energy(BackendServer s) {
        db = s.db;
        s.route("api/v1/circle/getMyEneryInfo", c -> {
            Rec user = c.caller("userId");
            refill(user);
            long start = Tasks.dayStart();
            long all = 0, today = 0, upEnergy = 0, downEnergy = 0, ups = 0, downs = 0, todayUps = 0, todayDowns = 0;
            for (Rec op : spent(user)) {
                boolean up = op.str("operatorType").equals("THUMBAUP"), down = op.str("operatorType").equals("THUMBDOWN");
                boolean isToday = op.lng("addDate") >= start;
                all += op.lng("energy");
                if (isToday) today += op.lng("energy");
                if (up) {
                    upEnergy += op.lng("energy");
                    ups++;
                    if (isToday) todayUps++;
                }
                if (down) {
                    downEnergy += op.lng("energy");
                    downs++;
                    if (isToday) todayDowns++;
                }
            }
            return new Rec().with("residueEneryCount", user.lng("energyValue"))
                    .with("residueRecoverTime", today > 0 ? start + DAY - Db.now() : 0)
                    .with("allExpendEneryCount", all).with("todayExpendEneryCount", today)
                    .with("thumbUpExpendEneryCount", upEnergy).with("thumbDownExpendEneryCount", downEnergy)
                    .with("allThumbUpCount", ups).with("allThumbDownCount", downs)
                    .with("todayThumbUpCount", todayUps).with("todayThumbDownCount", todayDowns);
        });
        s.route("api/v1/circle/myExpend", c -> {
            Rec user = c.caller("userId");
            // operatorType 1: likes, 2: dislikes (LikeDislikeActivity's two pages).
            String type = c.integer("operatorType") == 1 ? "THUMBAUP" : "THUMBDOWN";
            List<Rec> out = new ArrayList<>();
            List<Rec> spent = spent(user);
            for (int i = spent.size() - 1; i >= 0; i--) {
                if (spent.get(i).str("operatorType").equals(type)) out.add(cost(spent.get(i), c.integer("operatorType")));
            }
            return Content.page(out, c.page("currPage"), c.integer("pageSize"));
        });
    }

    /** The user's reactions that spent energy, oldest first. */
    private List<Rec> spent(Rec user) {
        List<Rec> out = new ArrayList<>();
        for (Rec op : db.operations) if (op.lng("userId") == user.lng("id") && op.lng("energy") > 0) out.add(op);
        return out;
    }

    /** Gives back the energy spent before today and not given back yet. */
    void refill(Rec user) {
        long start = Tasks.dayStart(), back = 0;
        for (Rec op : spent(user)) {
            if (op.lng("addDate") >= user.lng("energyRefilled") && op.lng("addDate") < start) back += op.lng("energy");
        }
        user.add("energyValue", back);
        user.put("energyRefilled", start);
    }

    /** One reaction as EnergyCostBean reads it: whom and what it concerned (a post, or a comment on one). */
    private Rec cost(Rec op, int doType) {
        Rec target = db.userById(op.lng("targetUserId"));
        boolean comment = op.str("contextType").equals("COMMENT");
        Rec what = null;
        if (comment) {
            for (Rec r : db.comments) if (r.str("id").equals(op.str("targetId"))) what = r;
        } else {
            what = db.ugcById(op.str("targetId"));
        }
        String content = what == null ? "" : what.str("title").isEmpty() ? what.str("content") : what.str("title");
        return new Rec().with("targetUserId", op.lng("targetUserId"))
                .with("targetUserName", target == null ? "" : target.str("nickName"))
                .with("targetUserUuid", target == null ? "" : target.str("uuid"))
                .with("headPortraitUuid", target == null ? "" : target.str("headPortraitUuid"))
                .with("doType", doType).with("targetObjType", comment ? 1 : 0).with("dateTime", op.lng("addDate"))
                .with("targetContent", content)
                // A tap opens the post (for a comment, the post it is on).
                .with("targetId", comment && what != null ? what.str("ugcId") : op.str("targetId"));
    }
}
