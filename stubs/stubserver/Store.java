/*
 * Holds the in-memory state that the server's handlers read and change, as ordered-map records
 * (Rec) keyed by id, with Fail as the refusal that becomes a resultState "0" reply. The reference
 * data is loaded once in the constructor from JSON resources under /stubserver/data/, and an
 * unreadable file stops construction with an IllegalStateException. The server takes the store's
 * lock before each handler or test hook touches it. The clock offset in shift is static, so every
 * Store in the JVM shares one moved clock. Submissions pass review at once unless autoAudit is
 * off.
 */
package stubserver;

/*
 * Stand-in for the app's own server (Contents.IP, "/repast/"): the state behind RepastServer.
 * Everything is kept in memory and made by the requests; only the reference data (cities, code
 * tables, constants, the position-type tree, article types and articles) is read from the JSON
 * files in stubserver/data/ on the class path.
 */

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;

final class Store {

    /** A record: a JSON object kept as an ordered map. */
    static final class Rec extends LinkedHashMap<String, Object> {
        Rec with(String key, Object value) {
            put(key, value);
            return this;
        }

        String s(String key) {
            Object v = get(key);
            return v == null ? "" : String.valueOf(v);
        }

        int i(String key) {
            try {
                return Integer.parseInt(s(key));
            } catch (NumberFormatException e) {
                return 0;
            }
        }
    }

    /** A refused request: answered with resultState "0" and this message. */
    static final class Fail extends RuntimeException {
        Fail(String msg) {
            super(msg);
        }
    }

    static final String TIME = "yyyy-MM-dd HH:mm:ss";

    final Gson gson = new Gson();
    final String baseUrl;
    final Random random = new Random();
    /** With no reviewer in this stand-in, submissions pass review at once unless a test turns this off. */
    boolean autoAudit = true;

    final List<Rec> cities;
    final Map<String, List<Rec>> codes;
    final Map<String, List<String>> constants;
    final List<Rec> positionTypes;
    final List<String> articleTypes;
    final List<Rec> articles;

    final Map<String, String> verifyKeys = new HashMap<>();
    final Map<String, String> smsCodes = new HashMap<>();
    final Map<String, Rec> users = new LinkedHashMap<>();
    final Map<String, Rec> companies = new LinkedHashMap<>();
    final Map<String, Rec> positions = new LinkedHashMap<>();
    final Map<String, Rec> resumes = new LinkedHashMap<>();
    final Map<String, Rec> works = new LinkedHashMap<>();
    final Map<String, Rec> educations = new LinkedHashMap<>();
    final Map<String, Rec> collects = new LinkedHashMap<>();
    final Map<String, Rec> consults = new LinkedHashMap<>();
    final Map<String, Rec> joins = new LinkedHashMap<>();
    final Map<String, Rec> adverts = new LinkedHashMap<>();
    final Map<String, Rec> orders = new LinkedHashMap<>();
    final Map<String, Rec> messages = new LinkedHashMap<>();
    final Map<String, byte[]> files = new HashMap<>();
    private int seq = 1000;

    Store(String baseUrl) {
        this.baseUrl = baseUrl;
        cities = list(load("cities.json").get("cities"), Rec.class);
        Map<String, Object> c = load("codes.json");
        codes = new HashMap<>();
        for (String k : c.keySet()) {
            if (!k.startsWith("_")) codes.put(k, list(c.get(k), Rec.class));
        }
        Map<String, Object> k2 = load("constants.json");
        constants = new HashMap<>();
        for (String k : k2.keySet()) {
            if (!k.startsWith("_")) constants.put(k, list(k2.get(k), String.class));
        }
        positionTypes = list(load("position_types.json").get("tree"), Rec.class);
        Map<String, Object> a = load("articles.json");
        articleTypes = list(a.get("types"), String.class);
        articles = list(a.get("articles"), Rec.class);
    }

    private Map<String, Object> load(String name) {
        try (Reader r = new InputStreamReader(Store.class.getResourceAsStream("/stubserver/data/" + name),
                StandardCharsets.UTF_8)) {
            return gson.fromJson(r, new TypeToken<Map<String, Object>>() { }.getType());
        } catch (Exception e) {
            throw new IllegalStateException("reference data stubserver/data/" + name + " unreadable", e);
        }
    }

    private <T> List<T> list(Object parsed, Class<T> type) {
        return gson.fromJson(gson.toJson(parsed), TypeToken.getParameterized(List.class, type).getType());
    }

    String newId() {
        return String.valueOf(++seq);
    }

    String newToken() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    /** How far the server's clock runs ahead of the real one (RepastServer.advanceDays). */
    static volatile long shift;

    /** The server's "now", in milliseconds: what end times are stamped from and compared with. */
    static long clock() {
        return System.currentTimeMillis() + shift;
    }

    static String now() {
        return time(clock());
    }

    static String time(long millis) {
        return new SimpleDateFormat(TIME).format(new Date(millis));
    }

    static long millis(String time) {
        if (time == null || time.isEmpty()) return 0;
        try {
            return new SimpleDateFormat(TIME).parse(time).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    /** Newest first. */
    static List<Rec> newest(Map<String, Rec> m) {
        List<Rec> l = new ArrayList<>(m.values());
        Collections.reverse(l);
        return l;
    }

    /** One page of a list as {listKey: [...], totalPage}. */
    static Rec page(List<Rec> all, RepastServer.Req q, String listKey) {
        int index = Math.max(1, q.i("pageIndex", 1));
        int size = Math.max(1, q.i("pageSize", 10));
        int from = Math.min(all.size(), (index - 1) * size);
        int to = Math.min(all.size(), from + size);
        return new Rec().with(listKey, new ArrayList<>(all.subList(from, to)))
                .with("totalPage", (all.size() + size - 1) / size);
    }

    /** Copies the posted values of the given keys into the record. */
    static void copy(Rec r, RepastServer.Req q, String... keys) {
        for (String k : keys) {
            if (q.p.containsKey(k)) r.put(k, q.p.get(k));
        }
    }

    /** The record with that id in the map, which must belong to the user. */
    static Rec owned(Map<String, Rec> m, String id, Rec user, String what) {
        Rec r = m.get(id);
        if (r == null) throw new Fail(what + "不存在");
        if (!r.s("userId").equals(user.s("id"))) throw new Fail("无权操作该" + what);
        return r;
    }

    static Rec found(Map<String, Rec> m, String id, String what) {
        Rec r = m.get(id);
        if (r == null) throw new Fail(what + "不存在");
        return r;
    }

    /** City names compare without a trailing 市 ("成都市" = "成都"). */
    static boolean sameCity(String a, String b) {
        return !empty(a) && !empty(b) && strip(a).equals(strip(b));
    }

    private static String strip(String c) {
        c = c.trim();
        return c.endsWith("市") ? c.substring(0, c.length() - 1) : c;
    }

    /** "不限" or nothing means no filter. */
    static boolean any(String filter) {
        return empty(filter) || "不限".equals(filter);
    }

    static boolean hasAll(String commaList, String wanted) {
        List<String> have = items(commaList);
        for (String w : items(wanted)) {
            if (!have.contains(w)) return false;
        }
        return true;
    }

    static List<String> items(String commaList) {
        List<String> l = new ArrayList<>();
        if (commaList == null) return l;
        for (String s : commaList.split("[,，]")) {
            if (!s.trim().isEmpty()) l.add(s.trim());
        }
        return l;
    }

    /** The first whole number in a text such as "3000-5000" or "1-3年"; -1 when there is none. */
    static int firstNumber(String s) {
        java.util.regex.Matcher m = java.util.regex.Pattern.compile("\\d+").matcher(s == null ? "" : s);
        return m.find() ? Integer.parseInt(m.group()) : -1;
    }

    static boolean contains(String text, String key) {
        return text != null && text.contains(key);
    }

    // ---- users ----

    Rec userByPhone(String phone) {
        for (Rec u : users.values()) {
            if (u.s("account").equals(phone)) return u;
        }
        return null;
    }

    Rec userByToken(String token) {
        if (empty(token)) return null;
        for (Rec u : users.values()) {
            if (u.s("token").equals(token)) return u;
        }
        return null;
    }

    Rec user(String id) {
        Rec u = users.get(id);
        return u == null ? new Rec() : u;
    }

    Rec companyOf(String userId) {
        for (Rec c : companies.values()) {
            if (c.s("userId").equals(userId)) return c;
        }
        return null;
    }

    int companyAuditState(String userId) {
        Rec c = companyOf(userId);
        return c == null ? 20 : c.i("auditState");
    }

    Rec resumeOf(Rec user) {
        for (Rec r : resumes.values()) {
            if (r.s("userId").equals(user.s("id"))) return r;
        }
        Rec r = new Rec().with("id", newId()).with("userId", user.s("id")).with("isSee", "1")
                .with("auditState", "0").with("createTime", now());
        resumes.put(r.s("id"), r);
        return r;
    }

    boolean baseFull(Rec u) {
        return !empty(u.s("nickname")) && !empty(u.s("headImg")) && !empty(u.s("workAge"))
                && !empty(u.s("education"));
    }

    boolean full(Rec u, Rec r) {
        return baseFull(u) && !empty(r.s("state")) && !empty(r.s("intro")) && !empty(r.s("tag"))
                && !empty(r.s("positionJson")) && !empty(r.s("positionSon")) && !empty(r.s("workCity"))
                && !empty(r.s("salary"));
    }

    /** Sends a complete résumé to review once, when it first becomes complete. */
    void checkResume(Rec u) {
        Rec r = resumeOf(u);
        if (full(u, r) && !"1".equals(r.s("submitted"))) {
            r.put("submitted", "1");
            review(r, "简历");
        }
    }

    // ---- visibility ----

    boolean resumeLive(Rec r) {
        return r != null && full(user(r.s("userId")), r) && r.i("auditState") == 1 && r.i("isSee") == 1;
    }

    static boolean positionLive(Rec p) {
        return p != null && p.i("auditState") == 1 && p.i("isSee") == 1;
    }

    static boolean runningPaid(Rec r) {
        return r != null && r.i("payState") == 1 && millis(r.s("endTime")) >= clock();
    }

    static boolean live(Rec r) {
        return runningPaid(r) && r.i("auditState") == 1 && r.i("isSee") == 1;
    }

    // ---- review, messages ----

    /** A submission goes to review: passed at once with autoAudit, otherwise it waits (auditState 0). */
    void review(Rec r, String what) {
        r.put("auditDescription", "");
        if (autoAudit) {
            r.put("auditState", "1");
            message(r.s("userId"), "您提交的" + what + "已通过审核");
        } else {
            r.put("auditState", "0");
        }
    }

    void message(String userId, String content) {
        Rec m = new Rec().with("id", newId()).with("userId", userId).with("content", content)
                .with("createTime", now()).with("read", "0");
        messages.put(m.s("id"), m);
    }

    int unread(String userId) {
        int n = 0;
        for (Rec m : messages.values()) {
            if (m.s("userId").equals(userId) && m.i("read") == 0) n++;
        }
        return n;
    }

    // ---- paid contact ----

    /** The owner of the object a consult record points at (objType position_consult/resume_consult/join_consult). */
    Rec consultTarget(String objType, String objId) {
        if ("position_consult".equals(objType)) return positions.get(objId);
        if ("resume_consult".equals(objType)) return resumes.get(objId);
        if ("join_consult".equals(objType)) return joins.get(objId);
        return null;
    }

    int paidCount(String objType, String objId) {
        Rec target = consultTarget(objType, objId);
        int n = 0;
        for (Rec c : consults.values()) {
            // The owner's own payment (for the numbers of those who consulted) is no consult.
            if (c.s("objType").equals(objType) && c.s("objId").equals(objId) && c.i("paid") == 1
                    && (target == null || !c.s("userId").equals(target.s("userId")))) n++;
        }
        return n;
    }

    // ---- orders ----

    /** Creates an unpaid order and answers the pay parameters for payWay "alipay" or "wechat". */
    Rec payParams(Rec user, String kind, String targetId, String amount, Rec extra, String payWay) {
        if (!"alipay".equals(payWay) && !"wechat".equals(payWay)) throw new Fail("不支持的支付方式");
        String no = "RP" + System.currentTimeMillis() + (100 + random.nextInt(900));
        Rec o = new Rec().with("orderNo", no).with("userId", user.s("id")).with("kind", kind)
                .with("targetId", targetId).with("amount", amount).with("payWay", payWay).with("paid", "0")
                .with("createTime", now());
        o.putAll(extra);
        orders.put(no, o);
        if ("alipay".equals(payWay)) {
            // The sign field is the fixed text "unsigned", unlike a real Alipay app-pay order
            // string, which carries an RSA2 signature over its parameters. Nothing here calls
            // Alipay, so a real SDK would not accept this string.
            String s = "app_id=repast&method=alipay.trade.app.pay&charset=utf-8&sign_type=RSA2"
                    + "&out_trade_no=" + no + "&total_amount=" + amount + "&subject=" + kind
                    + "&notify_url=" + baseUrl + "payApi/alipayNotify.app"
                    + "&timestamp=" + now().replace(' ', '+') + "&version=1.0&sign=unsigned";
            return new Rec().with("payParams", s);
        }
        String nonce = Long.toHexString(random.nextLong());
        // These WeChat app-pay fields also carry the fixed sign "unsigned" rather than a signature
        // computed by WeChat Pay. The prepayid is the local order number, not an id issued by
        // WeChat.
        Rec p = new Rec().with("appid", "wxrepast").with("partnerid", "repast").with("prepayid", no)
                .with("package", "Sign=WXPay").with("noncestr", nonce)
                .with("timestamp", String.valueOf(clock() / 1000)).with("sign", "unsigned");
        return new Rec().with("payParams", p);
    }
}
