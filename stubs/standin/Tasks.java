// Part of the stand-in backend (see BackendServer): the task centre — the tasks an operator set up
// (seed.json "tasks": daily tasks, beType "1", count what a user did today; new-user tasks, beType "0", count
// it all), each user's progress counted from what the user did, and a finished task's rewards (experience,
// energy, and frozen points in Wallet), given once per task and day (daily) or once (new-user).
package standin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

final class Tasks {

    private final BackendServer server;
    private final Db db;
    private final List<Rec> tasks = Seed.list("tasks");
    /** Rewards given: "userId/taskId/day" (daily tasks) or "userId/taskId" (new-user tasks). */
    private final Set<String> rewarded = new HashSet<>();

    Tasks(BackendServer s) {
        server = s;
        db = s.db;
        s.route("api/v1/task/getTaskList", c -> {
            Rec user = c.caller("userId");
            reward(user);
            List<Rec> out = new ArrayList<>();
            for (Rec t : tasks) if (t.str("beType").equals(c.str("type"))) out.add(info(user, t));
            return out;
        });
    }

    /** Gives the user the rewards of each task done and not yet rewarded. */
    void reward(Rec user) {
        for (Rec t : tasks) {
            if (count(user, t) < t.lng("times")) continue;
            String key = user.lng("id") + "/" + t.str("id") + (daily(t) ? "/" + dayStart() : "");
            if (!rewarded.add(key)) continue;
            user.add("empiricValue", t.lng("awardExprience"));
            user.add("energyValue", t.lng("awardEngery"));
            server.wallet.award(user, t.str("taskTitle"), t.lng("awardIntegral"));
        }
    }

    /** One task as TaskInfo reads it. Status 1: not begun, 2: begun, 3: done. */
    private Rec info(Rec user, Rec t) {
        long times = t.lng("times"), finished = Math.min(times, count(user, t));
        return new Rec().with("taskTitle", t.str("taskTitle")).with("taskTypeDesc", t.str("taskTypeDesc"))
                .with("taskType", t.lng("taskType")).with("awardExprience", t.lng("awardExprience"))
                .with("awardEngery", t.lng("awardEngery")).with("times", times).with("finishTimes", finished)
                .with("lessTimes", times - finished).with("status", finished == 0 ? 1 : finished < times ? 2 : 3);
    }

    /**
     * How often the user did what the task counts (its "counts": "profile:<fields>" — 1 once every field is
     * filled —, "ugcs", "comments", "follows" or "operations:<operatorType>"), today for a daily task.
     */
    private long count(Rec user, Rec t) {
        String[] what = t.str("counts").split(":");
        if (what[0].equals("profile")) {
            for (String field : what[1].split(",")) if (user.str(field).isEmpty()) return 0;
            return 1;
        }
        List<Rec> records = what[0].equals("ugcs") ? db.ugcs : what[0].equals("comments") ? db.comments
                : what[0].equals("follows") ? db.follows : db.operations;
        long since = daily(t) ? dayStart() : 0, n = 0;
        for (Rec r : records) {
            if (r.lng("userId") != user.lng("id") || time(r) < since) continue;
            if (what.length > 1 && !r.str("operatorType").equals(what[1])) continue;
            // A reaction taken back (operationType "SUB") takes its count back.
            n += r.str("operationType").equals("SUB") ? -1 : 1;
        }
        return Math.max(0, n);
    }

    private static boolean daily(Rec t) {
        return t.str("beType").equals("1");
    }

    /** The start of today, in ms. */
    static long dayStart() {
        return LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli();
    }

    /** When a record was made (its addDate, in ms or as Db.today() writes it). */
    static long time(Rec r) {
        Object v = r.get("addDate");
        if (v instanceof Number) return ((Number) v).longValue();
        try {
            return v == null ? 0 : new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").parse(String.valueOf(v)).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }
}
