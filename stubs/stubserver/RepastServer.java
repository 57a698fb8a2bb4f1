package stubserver;

/*
 * Stand-in for the app's own HTTP server (Contents.IP = "http://<host>/repast/"), which cannot be
 * had. A small working replacement on the JDK's HttpServer: every *.app endpoint the app calls,
 * form-encoded POSTs (and the two GETs of UserVerify) with the headers "token" and "api-version",
 * JSON replies {resultState, msg, data} ("1" on success, "0" with a message the app shows), HTTP
 * 401 on /auth/ without a valid token, multipart uploads served back under the path the reply
 * gives, and the article page behind ARICTIC_URL. State is kept in memory (Store); handlers are
 * grouped in AccountApi, JobApi and TradeApi.
 *
 * Start alone: java stubserver.RepastServer [port]   (default 8080), then run the app with
 * -Dcatering.ip=http://127.0.0.1:<port>/repast/ . Tests: RepastServer.start(0).
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class RepastServer {

    /** One endpoint: answers the reply's data, a Raw reply, or throws Store.Fail. */
    interface Handler {
        Object handle(Req q);
    }

    /** A reply that is not the JSON envelope. */
    static final class Raw {
        final String contentType;
        final byte[] body;

        Raw(String contentType, byte[] body) {
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** A parsed request: form/query params, headers (lower-case names), uploaded files, the caller. */
    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, String> h = new HashMap<>();
        final Map<String, byte[]> uploads = new java.util.LinkedHashMap<>();
        Store.Rec user;

        String s(String... names) {
            for (String n : names) {
                String v = p.get(n);
                if (v != null && !v.isEmpty()) return v;
            }
            return "";
        }

        int i(String name, int def) {
            try {
                return Integer.parseInt(s(name));
            } catch (NumberFormatException e) {
                return def;
            }
        }
    }

    private static final String ROOT = "/repast/";

    private final HttpServer http;
    private final ExecutorService pool;
    private final String baseUrl;
    private final Store store;
    private final Map<String, Handler> routes = new HashMap<>();

    private RepastServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        baseUrl = "http://127.0.0.1:" + http.getAddress().getPort() + ROOT;
        store = new Store(baseUrl);
        new AccountApi(store).routes(routes);
        new JobApi(store).routes(routes);
        new TradeApi(store).routes(routes);
        pool = Executors.newCachedThreadPool();
        http.setExecutor(pool);
        http.createContext("/", this::exchange);
    }

    /** Starts a server on 127.0.0.1:port (0 = a free port). */
    public static RepastServer start(int port) {
        try {
            RepastServer s = new RepastServer(port);
            s.http.start();
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the server on port " + port, e);
        }
    }

    /** "http://127.0.0.1:<port>/repast/", the value for Contents.IP (system property catering.ip). */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        http.stop(0);
        pool.shutdownNow();
    }

    /** The last SMS code generated for that phone (null if none), as printed to stdout. */
    public String smsCode(String phone) {
        synchronized (store) {
            return store.smsCodes.get(phone);
        }
    }

    /** Review passes at once by default (there is no reviewer); off, submissions stay "under review" (auditState 0). */
    public void setAutoAudit(boolean on) {
        synchronized (store) {
            store.autoAudit = on;
        }
    }

    /**
     * A reviewer's decision: kind company/position/resume/join/advertis, the record's id, state 1
     * (passed) or 2 (refused, with the description the app shows).
     */
    public void audit(String kind, String id, int state, String description) {
        synchronized (store) {
            Map<String, Store.Rec> m = "company".equals(kind) ? store.companies : "position".equals(kind) ? store.positions
                    : "resume".equals(kind) ? store.resumes : "join".equals(kind) ? store.joins : store.adverts;
            Store.Rec r = Store.found(m, id, kind);
            r.put("auditState", String.valueOf(state));
            r.put("auditDescription", description == null ? "" : description);
            store.message(r.s("userId"), state == 1 ? "您提交的信息已通过审核" : "您提交的信息未通过审核：" + r.s("auditDescription"));
        }
    }

    /**
     * Moves the server's clock on by that many days (negative: back), for listings and ads to run
     * out. The server is shared by the whole test run: move it back when done.
     */
    public void advanceDays(int days) {
        synchronized (store) {
            Store.shift += days * 24L * 3600 * 1000;
        }
    }

    /**
     * The operator's own image-and-text banner (type imgTxt) as its console publishes it: live at
     * once in that city for the given days; a tap shows its content. Answers the ad's id.
     */
    public String publishBanner(String cityName, String img, String content, int days) {
        synchronized (store) {
            Store.Rec a = new Store.Rec().with("id", store.newId()).with("userId", "").with("type", "imgTxt")
                    .with("img", img).with("cityName", cityName).with("objId", "").with("content", content)
                    .with("payState", "1").with("auditState", "1").with("isSee", "1")
                    .with("endTime", Store.time(Store.clock() + days * 24L * 3600 * 1000))
                    .with("createTime", Store.now());
            store.adverts.put(a.s("id"), a);
            return a.s("id");
        }
    }

    public static void main(String[] args) {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        RepastServer s = start(port);
        System.out.println("Repast server stand-in running at " + s.baseUrl());
        System.out.println("Point the app at it with -Dcatering.ip=" + s.baseUrl());
    }

    // ---- HTTP ----

    private void exchange(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (!path.startsWith(ROOT)) {
                send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                return;
            }
            String sub = path.substring(ROOT.length());
            Req q = new Req();
            for (String k : ex.getRequestHeaders().keySet()) {
                q.h.put(k.toLowerCase(), ex.getRequestHeaders().getFirst(k));
            }
            parseForm(q, ex.getRequestURI().getRawQuery());
            byte[] body = readAll(ex.getRequestBody());
            String type = q.h.get("content-type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(q, type, body);
            } else {
                parseForm(q, new String(body, StandardCharsets.UTF_8));
            }
            Handler handler = routes.get(sub);
            if (handler == null) {
                byte[] file;
                synchronized (store) {
                    file = store.files.get(sub);
                }
                if (file != null) {
                    send(ex, 200, mime(sub), file);
                } else if (sub.equals("app/article/article.html")) {
                    send(ex, 200, "text/html;charset=UTF-8", articlePage(q.s("articleId")).getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 404, "text/plain;charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                }
                return;
            }
            Object reply;
            synchronized (store) {
                q.user = store.userByToken(q.h.get("token"));
                if (sub.contains("/auth/") && q.user == null) {
                    send(ex, 401, "application/json;charset=UTF-8",
                            envelope("0", "登录已失效，请重新登录", null).getBytes(StandardCharsets.UTF_8));
                    return;
                }
                try {
                    reply = handler.handle(q);
                } catch (Store.Fail f) {
                    reply = f;
                }
            }
            if (reply instanceof Raw) {
                send(ex, 200, ((Raw) reply).contentType, ((Raw) reply).body);
            } else if (reply instanceof Store.Fail) {
                send(ex, 200, "application/json;charset=UTF-8",
                        envelope("0", ((Store.Fail) reply).getMessage(), null).getBytes(StandardCharsets.UTF_8));
            } else {
                send(ex, 200, "application/json;charset=UTF-8",
                        envelope("1", "操作成功", reply).getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 500, "text/plain;charset=UTF-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private String envelope(String state, String msg, Object data) {
        Store.Rec r = new Store.Rec().with("resultState", state).with("msg", msg).with("data", data);
        return store.gson.toJson(r);
    }

    private static void send(HttpExchange ex, int code, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            try (OutputStream os = ex.getResponseBody()) {
                os.write(body);
            }
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void parseForm(Req q, String raw) {
        if (raw == null || raw.isEmpty()) return;
        for (String pair : raw.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            q.p.put(decode(k), decode(v));
        }
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return s;
        }
    }

    /** Plain multipart/form-data: file parts go to q.uploads (by file name), the rest to q.p. */
    private static void parseMultipart(Req q, String type, byte[] body) {
        int b = type.indexOf("boundary=");
        if (b < 0) return;
        String boundary = type.substring(b + 9).replace("\"", "").split(";")[0].trim();
        byte[] delim = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delim, 0);
        while (pos >= 0) {
            int start = pos + delim.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') break;
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delim, start);
            if (next < 0) break;
            int headEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headEnd < 0 || headEnd > next) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            int dataStart = headEnd + 4;
            int dataEnd = Math.max(dataStart, next - 2); // CRLF before the next delimiter
            byte[] data = java.util.Arrays.copyOfRange(body, dataStart, dataEnd);
            String name = attr(head, "name");
            String fileName = attr(head, "filename");
            if (fileName != null) {
                q.uploads.put(fileName, data);
            } else if (name != null) {
                q.p.put(name, new String(data, StandardCharsets.UTF_8));
            }
            pos = next;
        }
    }

    private static String attr(String head, String key) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("[; ]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] a, byte[] t, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - t.length; i++) {
            for (int j = 0; j < t.length; j++) {
                if (a[i + j] != t[j]) continue outer;
            }
            return i;
        }
        return -1;
    }

    private static String mime(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".webp")) return "image/webp";
        if (p.endsWith(".mp4")) return "video/mp4";
        return "application/octet-stream";
    }

    /** The page behind ARICTIC_URL?token=&articleId=: the article's title and content. */
    private String articlePage(String id) {
        Store.Rec a = null;
        synchronized (store) {
            for (Store.Rec r : store.articles) {
                if (r.s("id").equals(id)) a = r;
            }
        }
        String title = a == null ? "文章不存在" : esc(a.s("title"));
        String content = a == null ? "" : "<div class=\"time\">" + esc(a.s("createTime")) + "</div>" + a.s("detail");
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width,initial-scale=1\">"
                + "<title>" + title + "</title><style>body{font-family:sans-serif;padding:12px}"
                + ".time{color:#999;font-size:12px}img{max-width:100%}</style></head><body><h2>" + title + "</h2>"
                + content + "</body></html>";
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
