// Part of the stand-in backend (see BackendServer): one request's parameters, uploaded files and caller.
package standin;

import com.sun.net.httpserver.HttpExchange;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

final class Call {

    /** One uploaded file of a multipart request. */
    static final class Upload {
        final String fileName;
        final byte[] bytes;

        Upload(String fileName, byte[] bytes) {
            this.fileName = fileName;
            this.bytes = bytes;
        }
    }

    final BackendServer server;
    final Db db;
    final String path;
    final Map<String, String> params = new LinkedHashMap<>();
    final List<Upload> uploads = new ArrayList<>();
    private final String session;
    /** A session opened by this call (login): sent back as the SESSION cookie. */
    String newSession;

    Call(BackendServer server, HttpExchange exchange, byte[] body) {
        this.server = server;
        this.db = server.db;
        this.path = exchange.getRequestURI().getPath().substring(1);
        // The session comes back as the SESSION cookie, or under the header "senType" (RequestAPI).
        String header = exchange.getRequestHeaders().getFirst("senType");
        if (header == null) header = exchange.getRequestHeaders().getFirst("Cookie");
        this.session = header == null ? null : header.replaceFirst("^.*SESSION=", "").replaceFirst(";.*$", "");
        parseForm(exchange.getRequestURI().getRawQuery());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.startsWith("multipart/")) {
            parseMultipart(body, boundary(type));
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8));
        }
    }

    private void parseForm(String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            params.put(BackendServer.decode(pair.substring(0, eq)), BackendServer.decode(pair.substring(eq + 1)));
        }
    }

    private void parseMultipart(byte[] body, String boundary) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int at = text.indexOf(delimiter);
        while (at >= 0) {
            int start = at + delimiter.length();
            if (text.startsWith("--", start)) break;
            int headersEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headersEnd);
            if (headersEnd < 0 || next < 0) break;
            String headers = text.substring(start, headersEnd);
            byte[] content = text.substring(headersEnd + 4, next).getBytes(StandardCharsets.ISO_8859_1);
            String name = attribute(headers, "name");
            String fileName = attribute(headers, "filename");
            String type = headers.replaceFirst("(?is).*content-type:\\s*([^\r\n]*).*", "$1");
            if (type.toLowerCase(Locale.ROOT).startsWith("multipart/") && type.contains("boundary=")) {
                // A part that is itself multipart (a video and its cover, each in its own): the files it holds, in order.
                // (A file may be sent as "multipart/form-data" without a boundary: that is a file.)
                parseMultipart(content, boundary(type));
            } else if (fileName != null) {
                uploads.add(new Upload(fileName, content));
            } else if (name != null) {
                params.put(name, new String(content, StandardCharsets.UTF_8));
            }
            at = next + 2;
        }
    }

    /** The boundary named in a multipart Content-Type ("...; boundary=X"). */
    private static String boundary(String type) {
        return type.substring(type.indexOf("boundary=") + 9).replace("\"", "");
    }

    private static String attribute(String headers, String key) {
        int i = headers.indexOf(key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 2;
        return headers.substring(from, headers.indexOf('"', from));
    }

    boolean has(String name) {
        String v = params.get(name);
        return v != null && !v.isEmpty();
    }

    String str(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    long lng(String name) {
        return has(name) ? Long.parseLong(str(name).trim()) : 0;
    }

    int integer(String name) {
        return has(name) ? Integer.parseInt(str(name).trim()) : 0;
    }

    /** Page number (1-based) and size, from the names the endpoint declares. */
    int page(String name) {
        return Math.max(1, integer(name));
    }

    /** True when the request carries a session (a valid one or not). */
    boolean hasSession() {
        return session != null && !session.isEmpty();
    }

    /** The caller by its session (the "senType" header), or null. */
    Rec sessionUser() {
        return session == null ? null : db.sessions.get(session);
    }

    /** The caller: the user whose id is in the given parameter, else the session's user, or null. */
    Rec user(String idParam) {
        if (has(idParam)) {
            Rec u = db.userById(lng(idParam));
            if (u != null) return u;
        }
        return sessionUser();
    }

    /** As user(idParam), failing with the "log in again" code when there is no caller. */
    Rec caller(String idParam) throws BackendServer.Fail {
        Rec u = user(idParam);
        if (u == null) throw new BackendServer.Fail(10000, "请先登录");
        return u;
    }

    /** Opens a session for the user, sent back as the SESSION cookie. */
    void openSession(Rec user) {
        newSession = db.newSession(user);
    }
}
