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

    /** The URL the app loads a stored file from. */
    String fileUrl(String uuid) {
        return uuid == null || uuid.isEmpty() ? "" : server.url() + "files/" + uuid;
    }
}
