// Part of the stand-in backend (see BackendServer): the state every part shares — users, sessions, the
// verification codes a phone would receive, uploaded files, ids and the clock.
package standin;

import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public final class Db {

    final BackendServer server;
    final List<Rec> users = new ArrayList<>();
    final Map<String, Rec> sessions = new HashMap<>();
    /** "mobile/senType" → the last code sent. */
    final Map<String, String> codes = new HashMap<>();
    /** Uploaded files by uuid. */
    final Map<String, byte[]> files = new HashMap<>();

    // The stores the parts share. Records keep the JSON names of the app's beans.
    /** Content (ugc/add): posts, votes, articles, events..., as CircleInfo / PostDetailBean read them; key "id". */
    final List<Rec> ugcs = new ArrayList<>();
    /** Comments and replies (comment/add), as CommentsBean reads them; key "id", "ugcId". */
    final List<Rec> comments = new ArrayList<>();
    /**
     * What users did, one record each: {id, userId, operatorType (THUMBAUP, THUMBDOWN, SHARE, COMMENT, FOLLOW,
     * COLLECT), targetId (ugc id, comment id or user id), targetUserId (whom it concerns), contextType,
     * energy (energy it spent, 0 if none), addDate (ms)}. Notices and the energy ledger read it.
     */
    final List<Rec> operations = new ArrayList<>();
    /** Follows: {userId, targetId, type: "PERSONAL" | "CIRCLE", addDate}. */
    final List<Rec> follows = new ArrayList<>();
    /** Circles (circle/addCircle), as the circle beans read them; key "id". */
    final List<Rec> circles = new ArrayList<>();
    /** Collections (user/collection): {userId, sourceId, sourceType, addDate}. */
    final List<Rec> collections = new ArrayList<>();
    private final SecureRandom random = new SecureRandom();
    private long lastId = 1000;

    Db(BackendServer server) {
        this.server = server;
    }

    long nextId() {
        return ++lastId;
    }

    static String uuid() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static long now() {
        return System.currentTimeMillis();
    }

    static String today() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    Rec ugcById(String id) {
        for (Rec u : ugcs) if (u.str("id").equals(id)) return u;
        return null;
    }

    Rec circleById(long id) {
        for (Rec c : circles) if (c.lng("id") == id) return c;
        return null;
    }

    boolean follows(Rec user, long targetId, String type) {
        if (user == null) return false;
        for (Rec f : follows) {
            if (f.lng("userId") == user.lng("id") && f.lng("targetId") == targetId && f.str("type").equals(type)) return true;
        }
        return false;
    }

    /** Records what a user did (see operations). */
    Rec operation(Rec user, String operatorType, String targetId, long targetUserId, long energy) {
        Rec op = new Rec().with("id", nextId()).with("userId", user.lng("id")).with("operatorType", operatorType)
                .with("targetId", targetId).with("targetUserId", targetUserId).with("energy", energy)
                .with("addDate", now());
        operations.add(op);
        server.messages.notice(op);
        return op;
    }

    Rec userById(long id) {
        for (Rec u : users) if (u.lng("id") == id) return u;
        return null;
    }

    Rec userByUuid(String uuid) {
        for (Rec u : users) if (u.str("uuid").equals(uuid)) return u;
        return null;
    }

    Rec userByMobile(String mobile) {
        for (Rec u : users) if (u.str("mobile").equals(mobile)) return u;
        return null;
    }

    String newSession(Rec user) {
        String token = uuid();
        sessions.put(token, user);
        return token;
    }

    /** Sends a code as an SMS would: logged, and kept until it is used. */
    String issueCode(String mobile, int senType) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(mobile + "/" + senType, code);
        server.log("SMS to " + mobile + " (type " + senType + "): " + code);
        return code;
    }

    /** True when the code is the last one sent to the mobile for that use; it is then used up. */
    boolean useCode(String mobile, int senType, String code) {
        String key = mobile + "/" + senType;
        if (code == null || !code.equals(codes.get(key))) return false;
        codes.remove(key);
        return true;
    }

    /** The last code sent to a mobile for a use, as the phone would show it (null if none). */
    public String lastCode(String mobile, int senType) {
        synchronized (this) {
            return codes.get(mobile + "/" + senType);
        }
    }

    /** A copy of an account as the backend holds it (null if none), as tests check it. */
    public Map<String, Object> user(long id) {
        synchronized (this) {
            Rec user = userById(id);
            return user == null ? null : new Rec(user);
        }
    }

    /** The URL the app loads a stored file from. */
    String fileUrl(String uuid) {
        return uuid == null || uuid.isEmpty() ? "" : server.url() + "files/" + uuid;
    }
}
