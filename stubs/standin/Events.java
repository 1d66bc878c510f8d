// Part of the stand-in backend (see BackendServer): sign-ups for circle events (events are content of type 3, see
// Content) — activity/registration, a user's events by status (activity/myJoin) — and the sign-up state an
// event's details show (ugc/getUgc: registration, canRegistration, activityRegistrationCount).
package standin;

import java.util.ArrayList;
import java.util.List;

import standin.BackendServer.Fail;

final class Events {

    private final Db db;
    /** Sign-ups: {id, activityId, userId, leavelMsg, addDate}. */
    final List<Rec> registrations = new ArrayList<>();

    Events(BackendServer s) {
        db = s.db;
        // A user signs up for an event that is not over yet, once, with a message for its organisers.
        s.route("api/v1/activity/registration", c -> {
            Rec user = c.caller("userId");
            Rec event = db.ugcById(c.str("activityId"));
            if (event == null || event.lng("ugcType") != 3) throw new Fail(40160, "活动不存在或已删除");
            if (over(event)) throw new Fail(40161, "活动已结束");
            if (registration(event, user) != null) throw new Fail(40162, "您已报名");
            Rec registration = new Rec().with("id", db.nextId()).with("activityId", event.str("id"))
                    .with("userId", user.lng("id")).with("leavelMsg", c.str("leavelMsg")).with("addDate", Db.now());
            registrations.add(registration);
            return registration.pick("id");
        });
        // The caller's sign-ups, latest first, by activityStatus: 0 all of them, 1 those still to take part in
        // (the event is not over), 2 those over.
        s.route("api/v1/activity/myJoin", c -> {
            Rec user = c.caller("userId");
            int status = c.integer("activityStatus");
            List<Rec> list = new ArrayList<>();
            for (int i = registrations.size() - 1; i >= 0; i--) {
                Rec r = registrations.get(i);
                Rec event = db.ugcById(r.str("activityId"));
                if (r.lng("userId") != user.lng("id") || event == null) continue;
                if (status == 1 && over(event) || status == 2 && !over(event)) continue;
                list.add(new Rec().with("activityId", event.str("id")).with("activityTitle", event.str("title"))
                        .with("circleName", event.str("circleName")).with("addDateTime", r.lng("addDate")).with("status", status));
            }
            return Content.page(list, c.page("currPage"), c.integer("pageSize"));
        });
    }

    /** Adds an event's sign-up state, as the viewer (may be null) sees it, to its details. */
    void into(Rec details, Rec ugc, Rec viewer) {
        if (ugc.lng("ugcType") != 3) return;
        long count = 0;
        for (Rec r : registrations) if (r.str("activityId").equals(ugc.str("id"))) count++;
        boolean registered = viewer != null && registration(ugc, viewer) != null;
        details.put("activityRegistrationCount", count);
        details.put("registration", registered);
        details.put("canRegistration", !registered && !over(ugc));
    }

    private Rec registration(Rec event, Rec user) {
        for (Rec r : registrations) {
            if (r.str("activityId").equals(event.str("id")) && r.lng("userId") == user.lng("id")) return r;
        }
        return null;
    }

    /** An event is over once its end time has passed (one without an end time is not). */
    private static boolean over(Rec event) {
        return event.lng("endTime") > 0 && event.lng("endTime") < Db.now();
    }
}
