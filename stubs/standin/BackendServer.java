// Stand-in for the app's backend server, which cannot be had: a small in-memory HTTP server on this machine,
// built on the JDK's own HTTP server and Gson. It serves the IUZService endpoints that the app's jobs call, each
// answer computed from what was sent to it before, in the envelope that net.eldazo.common.model.Result reads:
// {"status":200,"statusCode":<200 or the business error code>,"success":..,"message":..,"data":..}.
// It also answers the update check that MainActivity sends to the crash/update service (apiv2/app/view).
// Start it alone with `java ... standin.BackendServer <port>` (or -Dstandin.port=<port>), or in-process with
// BackendServer.start(0).
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;

public final class BackendServer {

    /** One endpoint: returns the envelope's data, or throws Fail for a business error. */
    public interface Endpoint {
        Object handle(Call call) throws Fail;
    }

    /** A business error: the envelope's statusCode and message. */
    public static final class Fail extends Exception {
        final int code;
        final Object data;

        public Fail(int code, String message) {
            this(code, message, null);
        }

        public Fail(int code, String message, Object data) {
            super(message);
            this.code = code;
            this.data = data;
        }
    }

    /** Marks an endpoint whose answer is the raw JSON, not the Result envelope. */
    static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private final HttpServer http;
    private final Map<String, Endpoint> routes = new HashMap<>();
    private final List<String> log = Collections.synchronizedList(new ArrayList<>());
    public final Db db = new Db(this);
    final Accounts accounts;
    final Content content;
    final Circles circles;
    final CircleAdmin circleAdmin;
    final Wallet wallet;
    final Tasks tasks;
    final Energy energy;
    final Curation curation;
    final Messages messages;
    final Marks marks;
    final Profiles profiles;
    final Publishing publishing;
    final Events events;
    Updates updates;

    private BackendServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::serve);
        http.setExecutor(Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "standin-backend");
            t.setDaemon(true);
            return t;
        }));
        accounts = new Accounts(this);
        content = new Content(this);
        circles = new Circles(this);
        circleAdmin = new CircleAdmin(this);
        curation = new Curation(this);
        new Search(this);
        marks = new Marks(this);
        new Files(this);
        new Updates(this);
        wallet = new Wallet(this);
        tasks = new Tasks(this);
        energy = new Energy(this);
        messages = new Messages(this);
        profiles = new Profiles(this);
        publishing = new Publishing(this);
        events = new Events(this);
        new Stars(this);
        http.start();
    }

    /** Starts a server on the port (0 picks a free one). */
    public static BackendServer start(int port) throws IOException {
        return new BackendServer(port);
    }

    public static void main(String[] args) throws IOException {
        BackendServer server = start(Integer.parseInt(args.length > 0 ? args[0] : System.getProperty("standin.port", "8080")));
        System.out.println("stand-in backend listening on " + server.url()
                + " (start the app with -Duzan.server=" + server.url() + ")");
    }

    /** Publishes a newer build of the app on the update service. */
    public void publishBuild(int versionNo, String description) {
        synchronized (db) {
            updates.publish(versionNo, description);
        }
    }

    /** The operator's daily settlement of points: points earned by tasks become exchangeable (see Wallet). */
    public void settlePoints() {
        synchronized (db) {
            wallet.settle();
        }
    }

    /** The operator pays out the withdrawals applied for (see Wallet). */
    public void payWithdrawals() {
        synchronized (db) {
            wallet.payOut();
        }
    }

    /** The operator approves a user's pending real-name certification (realNameAuth 0 → 1, verified). */
    public void approveCertification(long userId) {
        synchronized (db) {
            Rec user = db.userById(userId);
            if (user != null && user.lng("realNameAuth") == 0) user.put("realNameAuth", 1);
        }
    }

    /** The operator opens a circle of a type (seed "circleTypes"), with no owner yet; returns its id. */
    public long openCircle(String name, long typeId) {
        synchronized (db) {
            Rec circle = new Rec().with("id", db.nextId()).with("circleUuid", Db.uuid()).with("circleName", name)
                    .with("circleType", 0).with("circleIndustryType", String.valueOf(typeId)).with("circleIndustryTypeName", "")
                    .with("circleHeadUrl", "").with("userId", 0L).with("managerIds", new ArrayList<Long>()).with("addDate", Db.now());
            for (Rec type : circles.types) if (type.lng("id") == typeId) circle.put("circleIndustryTypeName", type.str("typeName"));
            db.circles.add(circle);
            return circle.lng("id");
        }
    }

    /** The operator approves the waiting application to own a circle that has no owner (see CircleAdmin). */
    public void approveCircleMaster(long circleId) {
        synchronized (db) {
            circleAdmin.approve(circleId);
        }
    }

    /** The feedback sent about a circle (copies), as the operator reads it. */
    public List<Map<String, Object>> circleFeedback(long circleId) {
        synchronized (db) {
            List<Map<String, Object>> out = new ArrayList<>();
            for (Rec r : circleAdmin.feedback) if (r.lng("circleId") == circleId) out.add(new Rec(r));
            return out;
        }
    }

    /** The operator pushes a notice to every user (the system notices, see Messages). */
    public void pushNotice(String title) {
        synchronized (db) {
            messages.push(title);
        }
    }

    /** What users wrote in their feedback on the app (see Marks), oldest first. */
    public List<String> feedback() {
        synchronized (db) {
            List<String> out = new ArrayList<>();
            for (Rec r : marks.feedbacks) out.add(r.str("content"));
            return out;
        }
    }

    /** Sets up a web login; returns the URL its QR code shows (see Accounts). */
    public String newWebLogin() {
        return accounts.newWebLogin();
    }

    /** The id of the account that confirmed a web login, or null. */
    public Long webLoginAccount(String url) {
        return accounts.webLoginAccount(url);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's setting "uzan.server" takes. */
    public String url() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** Registers an endpoint under its path as IUZService declares it (a leading '/' is dropped). */
    void route(String path, Endpoint endpoint) {
        routes.put(path.startsWith("/") ? path.substring(1) : path, endpoint);
    }

    /** The endpoint a part registered for the path (null if none), for a later part that serves more of it. */
    Endpoint endpoint(String path) {
        return routes.get(path);
    }

    /** What the server has logged, e.g. the verification codes a phone would receive. */
    public List<String> log() {
        synchronized (log) {
            return new ArrayList<>(log);
        }
    }

    void log(String line) {
        log.add(line);
        System.out.println("[stand-in backend] " + line);
    }

    private void serve(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        Endpoint endpoint = routes.get(path);
        Object body;
        int httpStatus = 200;
        if (path.startsWith("files/")) {
            synchronized (db) {
                body = db.files.get(path.substring(6));
            }
            if (body == null) {
                httpStatus = 404;
                body = new byte[0];
            }
        } else if (endpoint == null) {
            httpStatus = 404;
            body = envelope(404, 404, "no such endpoint: " + path, null);
            log("no such endpoint: " + path);
        } else {
            try {
                Call call = new Call(this, exchange, readAll(exchange.getRequestBody()));
                Object data;
                synchronized (db) {
                    data = endpoint.handle(call);
                }
                body = data instanceof Raw ? ((Raw) data).body : envelope(200, 200, "成功", data);
                if (call.newSession != null) {
                    exchange.getResponseHeaders().add("Set-Cookie", "SESSION=" + call.newSession + "; Path=/");
                }
            } catch (Fail fail) {
                body = envelope(200, fail.code, fail.getMessage(), fail.data);
            } catch (RuntimeException e) {
                httpStatus = 500;
                body = envelope(500, 500, String.valueOf(e), null);
                e.printStackTrace();
            }
        }
        byte[] out = (body instanceof byte[]) ? (byte[]) body : GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().add("Content-Type",
                body instanceof byte[] ? "application/octet-stream" : "application/json; charset=utf-8");
        exchange.sendResponseHeaders(httpStatus, out.length);
        try (OutputStream os = exchange.getResponseBody()) {
            os.write(out);
        }
    }

    private static Map<String, Object> envelope(int status, int statusCode, String message, Object data) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("status", status);
        map.put("statusCode", statusCode);
        map.put("success", statusCode == 200);
        map.put("message", message);
        map.put("data", data);
        return map;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (IOException e) {
            throw new IllegalArgumentException(e);
        }
    }
}
