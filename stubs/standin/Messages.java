// Part of the stand-in backend (see BackendServer): messages. Friend requests through the IM service
// (im/friendAdd); the notices of what other users did to a user's content and to the user — comments, replies,
// likes, dislikes, shares and follows, read from the stores the content core fills (comment/getMyBeCommented,
// comment/getMyBeReplied, share/selectOperationRecord) and announced by the system accounts' IM messages as each
// record is made; the operator's pushes (im/getPushLogInfoList), announced by snsSystemPushAccount.
package standin;

import com.tencent.imsdk.TIMConversationType;
import com.tencent.imsdk.TIMFriendshipManager;
import com.tencent.imsdk.TIMManager;
import com.tencent.imsdk.TIMMessage;
import com.tencent.imsdk.TIMTextElem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import standin.BackendServer.Fail;

final class Messages {

    /** The system account that tells of each kind of record (a reply's is snsHuiFu); collections have none. */
    private static final Map<String, String> ACCOUNTS = new HashMap<>();

    static {
        ACCOUNTS.put("COMMENT", "snsPingLun");
        ACCOUNTS.put("THUMBAUP", "snsDianZan");
        ACCOUNTS.put("THUMBDOWN", "snsDianCai");
        ACCOUNTS.put("SHARE", "snsFenXiang");
        ACCOUNTS.put("FOLLOW", "snsGuanZhu");
    }

    private final BackendServer server;
    private final Db db;
    /** The operator's pushes: {id, msgTitle, pushDateTime (ms), userIds (who received it)}. */
    private final List<Rec> pushes = new ArrayList<>();
    /** Sends the notices once the request that made the record is done (see notice). */
    private final ExecutorService notices = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "standin-notices");
        t.setDaemon(true);
        return t;
    });

    Messages(BackendServer s) {
        server = s;
        db = s.db;
        s.route("api/v1/im/friendAdd", c -> {
            Rec from = db.userByUuid(c.str("FromAccount"));
            Rec to = db.userByUuid(c.str("toAccount"));
            if (from == null || to == null) throw new Fail(40201, "用户不存在");
            if (from == to) throw new Fail(40202, "不能添加自己为好友");
            boolean friends = TIMFriendshipManager.addFriend(from.str("uuid"), to.str("uuid"));
            return new Rec().with("fromAccount", from.str("uuid")).with("toAccount", to.str("uuid")).with("friends", friends);
        });
        // Comments on the caller's content, and replies to the caller's comments, by others; newest first.
        s.route("api/v1/comment/getMyBeCommented", c -> comments(c.caller("userId"), 1, c));
        s.route("api/v1/comment/getMyBeReplied", c -> comments(c.caller("userId"), 2, c));
        s.route("api/v1/share/selectOperationRecord", c -> {
            Rec user = c.caller("sourceUserId");
            String type = operatorType(c.str("perationRecordEnem"));
            if (type == null) throw new Fail(40109, "不支持的操作");
            List<Rec> list = new ArrayList<>();
            Set<String> seen = new HashSet<>();
            for (int i = db.operations.size() - 1; i >= 0; i--) {
                Rec op = db.operations.get(i);
                if (!op.str("operatorType").equals(type) || !standing(op) || concerned(op) != user.lng("id")) continue;
                if (op.lng("userId") == user.lng("id")) continue;
                // A like or a follow made again after being taken back is listed once.
                if (!type.equals("SHARE") && !seen.add(op.lng("userId") + "/" + op.str("targetId"))) continue;
                list.add(record(op, user, c.str("perationRecordEnem")));
            }
            return new Rec().with("statusCode", "200").with("ok", true).with("resultMsg", "成功")
                    .with("resultData", Content.page(list, c.page("form"), c.integer("size")));
        });
        s.route("api/v1/im/getPushLogInfoList", c -> {
            Rec user = c.caller("userId");
            List<Rec> list = new ArrayList<>();
            for (int i = pushes.size() - 1; i >= 0; i--) {
                Rec p = pushes.get(i);
                if (((List<?>) p.get("userIds")).contains(user.lng("id"))) list.add(p.pick("id", "msgTitle", "pushDateTime"));
            }
            return Content.page(list, c.page("currPage"), c.integer("pageSize"));
        });
    }

    /** The operator pushes a notice to every user there is: kept in the push log and sent by snsSystemPushAccount. */
    void push(String title) {
        List<Long> ids = new ArrayList<>();
        for (Rec u : db.users) ids.add(u.lng("id"));
        pushes.add(new Rec().with("id", db.nextId()).with("msgTitle", title).with("pushDateTime", Db.now()).with("userIds", ids));
        for (Rec u : db.users) send("snsSystemPushAccount", u, title);
    }

    /**
     * A record of what a user did has been made (Db.operation). Its notice goes out once the request that made
     * it is done and the record complete: the task waits for the store, which that request holds.
     */
    void notice(Rec op) {
        notices.execute(() -> {
            synchronized (db) {
                Rec user = db.userById(op.lng("userId"));
                Rec target = db.userById(concerned(op));
                if (user == null || target == null || target == user || !standing(op)) return;
                String account = ACCOUNTS.get(op.str("operatorType"));
                if (account == null) return;
                if (op.str("operatorType").equals("COMMENT")) {
                    Rec comment = server.content.commentById(op.str("targetId"));
                    if (comment.lng("type") == 2) account = "snsHuiFu";
                }
                send(account, target, text(op, user));
            }
        });
    }

    /** Comments (type 1) on the user's content, or replies (type 2) to the user's comments, by others. */
    private Rec comments(Rec user, int type, Call c) {
        List<Rec> list = new ArrayList<>();
        for (int i = db.comments.size() - 1; i >= 0; i--) {
            Rec m = db.comments.get(i);
            if (m.lng("type") != type || m.lng("sourceUserId") != user.lng("id") || m.lng("userId") == user.lng("id")) continue;
            Rec author = db.userById(m.lng("userId"));
            Rec view = m.pick("id", "ugcId", "ugcUserId", "userId", "type", "content", "floor", "sourceId", "sourceUserId",
                    "sourceContent", "addDate", "addDateStr");
            view.put("username", author.str("nickName"));
            view.put("uuid", author.str("uuid"));
            view.put("headPortraitUuid", author.str("headPortraitUuid"));
            view.put("userLevel", author.str("userLevel"));
            list.add(new Rec().with("commentInfoResponseVO", view).with("ugcId", m.str("ugcId"))
                    .with("ugcTitle", title(db.ugcById(m.str("ugcId")))));
        }
        return Content.page(list, c.page("form"), c.integer("size"));
    }

    /** One record as LikedisklikeBean reads it. */
    private Rec record(Rec op, Rec user, String kind) {
        Rec doer = db.userById(op.lng("userId"));
        Rec ugc = ugcOf(op);
        return new Rec().with("operationId", op.str("id")).with("perationRecordEnem", kind).with("addDate", op.lng("addDate"))
                .with("isDelete", 0).with("sourceId", ugc == null ? op.str("targetId") : ugc.str("id"))
                .with("sourceUserId", user.lng("id")).with("sourceUserName", user.str("nickName"))
                .with("ugcTitle", title(ugc)).with("operationContent", text(op, doer))
                .with("userId", doer.lng("id")).with("userName", doer.str("nickName"))
                .with("userHeadUuid", doer.str("headPortraitUuid")).with("userLevel", doer.str("userLevel"));
    }

    /** Whether what the record tells still holds: a like or dislike not taken back, a follow not ended. */
    private boolean standing(Rec op) {
        long user = op.lng("userId");
        switch (op.str("operatorType")) {
            case "THUMBAUP":
            case "THUMBDOWN":
                return op.str("operatorType").equals(server.content.reactions.get(user + "/" + op.str("targetId")));
            case "FOLLOW":
                return op.str("contextType").equals("PERSONAL") && db.follows(db.userById(user), op.lng("targetId"), "PERSONAL");
            default:
                return true;
        }
    }

    /** Whom a record concerns: as the app sent it, else the author of its content or comment. */
    private long concerned(Rec op) {
        if (op.lng("targetUserId") != 0) return op.lng("targetUserId");
        Rec ugc = db.ugcById(op.str("targetId"));
        if (ugc != null) return ugc.lng("userId");
        Rec comment = server.content.commentById(op.str("targetId"));
        return comment == null ? 0 : comment.lng("userId");
    }

    /** The content a record is about: the UGC itself, or the one its comment is on. */
    private Rec ugcOf(Rec op) {
        Rec ugc = db.ugcById(op.str("targetId"));
        if (ugc != null) return ugc;
        Rec comment = server.content.commentById(op.str("targetId"));
        return comment == null ? null : db.ugcById(comment.str("ugcId"));
    }

    /** What a record tells, in the words of its notice. */
    private String text(Rec op, Rec doer) {
        String who = doer.str("nickName");
        String what = db.ugcById(op.str("targetId")) != null ? "你的动态" : "你的评论";
        switch (op.str("operatorType")) {
            case "COMMENT":
                Rec comment = server.content.commentById(op.str("targetId"));
                return who + (comment.lng("type") == 2 ? "回复了你的评论：" : "评论了你的动态：") + comment.str("content");
            case "THUMBAUP":
                return who + "赞了" + what;
            case "THUMBDOWN":
                return who + "踩了" + what;
            case "SHARE":
                return who + "分享了" + what;
            default:
                return who + "关注了你";
        }
    }

    private static String title(Rec ugc) {
        if (ugc == null) return "";
        return ugc.str("title").isEmpty() ? ugc.str("content") : ugc.str("title");
    }

    /** The kinds the notices screen asks for, as records name them. */
    private static String operatorType(String kind) {
        switch (kind) {
            case "DIANZAN":
                return "THUMBAUP";
            case "DIANCAI":
                return "THUMBDOWN";
            case "FORWARD":
                return "SHARE";
            case "GUANZHU":
                return "FOLLOW";
            default:
                return null;
        }
    }

    /** A text message from a system account to the user, through the IM service. */
    private static void send(String account, Rec user, String text) {
        TIMMessage message = new TIMMessage();
        TIMTextElem elem = new TIMTextElem();
        elem.setText(text);
        message.addElement(elem);
        TIMManager.sendAs(account, TIMConversationType.C2C, user.str("uuid"), message);
    }
}
