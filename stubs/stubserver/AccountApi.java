/*
 * Serves account and shared endpoints by registering handlers in a path table. Each handler reads
 * and changes the shared Store and rejects bad input by throwing Fail with a message. Login needs
 * three calls in order: the timestamp call saves a per-phone key; the code call checks MD5(phone +
 * key + "repast") against the posted secret, drops the key and prints a six-digit code to standard
 * output; the login call drops that code, creates the user on first use and sets a fresh token. So
 * each key and each code works once. Message and article lists are paged by Store.page under
 * "listMap".
 */
package stubserver;

/*
 * Stand-in for the app's own server (Contents.IP): accounts and shared services. SMS-code login
 * (userApi/getCurSysTimestamp, getMsgCode, login), role and city, the profile, cities, code tables,
 * constants, the position-type tree, file upload/delete, messages and articles.
 */

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.RepastServer.Handler;
import stubserver.RepastServer.Req;
import stubserver.Store.Fail;
import stubserver.Store.Rec;

final class AccountApi {

    private final Store st;

    AccountApi(Store st) {
        this.st = st;
    }

    void routes(Map<String, Handler> r) {
        r.put("userApi/getCurSysTimestamp.app", this::verifyKey);
        r.put("userApi/getMsgCode.app", this::msgCode);
        r.put("userApi/login.app", this::login);
        r.put("userApi/updateUserCurrentIdCard.app", this::userType);
        r.put("userApi/updateUserCurrentCity.app", this::userCity);
        r.put("userApi/auth/findUserInfo.app", this::userInfo);
        r.put("userApi/auth/updateUserInfo.app", this::updateUserInfo);
        r.put("cityApi/findEntityList.app", q -> new Rec().with("listMap", st.cities));
        r.put("codeApi/findCode.app", this::codes);
        r.put("constantApi/findEntityList.app", this::constants);
        r.put("positionTypeApi/findPositionTypeTreeList.app", q -> st.positionTypes);
        r.put("commonApi/updateFile.app", this::upload);
        r.put("commonApi/deleteFile.app", this::deleteFile);
        r.put("messageLogApi/auth/findUserMessageList.app", this::messages);
        r.put("articleApi/auth/findCountArticleTypeList.app", q -> new Rec().with("types", String.join(",", st.articleTypes)));
        r.put("articleApi/auth/findArticleList.app", this::articles);
        r.put("articleApi/findEntityInfo.app", this::article);
    }

    // ---- login ----

    /** CURSYSTIME: the key the app mixes into the MSGCODE secret. */
    private Object verifyKey(Req q) {
        String phone = q.s("phone");
        if (phone.isEmpty()) throw new Fail("请输入手机号");
        String key = String.valueOf(System.currentTimeMillis());
        st.verifyKeys.put(phone, key);
        return key;
    }

    /** MSGCODE: checks secret = MD5(phone + key + "repast"), then makes and prints the SMS code. */
    private Object msgCode(Req q) {
        String phone = q.s("account");
        String key = st.verifyKeys.get(phone);
        if (key == null || !md5(phone + key + "repast").equalsIgnoreCase(q.s("secret"))) {
            throw new Fail("验证失败，请重新获取验证码");
        }
        st.verifyKeys.remove(phone);
        String code = String.format("%06d", st.random.nextInt(1000000));
        st.smsCodes.put(phone, code);
        System.out.println("SMS code for " + phone + ": " + code);
        return new Rec();
    }

    static String md5(String s) {
        try {
            byte[] d = MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, d));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** USERLOGIN: account + msgCode; the first login creates the user. Each login gives a new token. */
    private Object login(Req q) {
        String phone = q.s("account");
        String code = st.smsCodes.get(phone);
        if (phone.isEmpty() || code == null || !code.equals(q.s("msgCode"))) throw new Fail("验证码错误");
        st.smsCodes.remove(phone);
        Rec u = st.userByPhone(phone);
        boolean isNew = u == null;
        if (isNew) {
            u = new Rec().with("id", st.newId()).with("account", phone)
                    .with("nickname", "用户" + phone.substring(Math.max(0, phone.length() - 4)))
                    .with("sex", "1").with("birthday", "").with("headImg", "").with("currentUserType", "")
                    .with("currentCityId", "").with("currentCityName", "").with("workAge", "").with("education", "")
                    .with("state", "1").with("roleIds", "").with("roleName", "").with("delFlag", "0")
                    .with("createTime", Store.now());
            st.users.put(u.s("id"), u);
        }
        u.put("token", st.newToken());
        u.put("timestamp", String.valueOf(System.currentTimeMillis()));
        Rec user = new Rec();
        for (String k : new String[]{"id", "account", "nickname", "sex", "birthday", "token", "currentUserType",
                "currentCityId", "state", "roleIds", "roleName", "delFlag", "timestamp"}) {
            user.put(k, u.s(k));
        }
        user.put("userType", u.s("currentUserType"));
        return new Rec().with("user", user).with("isSeseletType", selected(u) ? "1" : "0")
                .with("currentCityName", u.s("currentCityName"))
                .with("companyAuditState", String.valueOf(st.companyAuditState(u.s("id"))))
                .with("isRegist", isNew ? "0" : "1");
    }

    private static boolean selected(Rec u) {
        return !u.s("currentUserType").isEmpty() && !u.s("currentCityId").isEmpty();
    }

    /** The caller by token, else by the posted userId (these two calls are outside /auth/). */
    private Rec caller(Req q) {
        Rec u = q.user != null ? q.user : st.users.get(q.s("userId"));
        if (u == null) throw new Fail("用户不存在，请重新登录");
        return u;
    }

    private Object userType(Req q) {
        Rec u = caller(q);
        String type = q.s("currentUserType");
        if (!type.equals("member") && !type.equals("company")) throw new Fail("请选择身份");
        u.put("currentUserType", type);
        return null;
    }

    private Object userCity(Req q) {
        Rec u = caller(q);
        for (Rec c : st.cities) {
            if (c.s("id").equals(q.s("cityId"))) {
                u.put("currentCityId", c.s("id"));
                u.put("currentCityName", c.s("city"));
                return null;
            }
        }
        throw new Fail("请选择城市");
    }

    // ---- profile ----

    private Object userInfo(Req q) {
        Rec u = q.user;
        Rec r = st.resumeOf(u);
        boolean full = st.full(u, r);
        return new Rec().with("nickname", u.s("nickname")).with("account", u.s("account"))
                .with("headImg", u.s("headImg")).with("sex", u.i("sex")).with("birthday", u.s("birthday"))
                .with("isFull", full ? 1 : 0).with("isSee", r.i("isSee")).with("auditState", r.i("auditState"))
                .with("resumeState", r.s("state")).with("isBaseFull", st.baseFull(u) ? 1 : 0)
                .with("workAge", u.s("workAge")).with("education", u.s("education"));
    }

    private Object updateUserInfo(Req q) {
        if ((q.p.containsKey("nickname") && q.s("nickname").isEmpty())) throw new Fail("昵称不能为空");
        if (q.p.containsKey("sex") && !q.s("sex").matches("[01]")) throw new Fail("性别错误");
        Store.copy(q.user, q, "nickname", "headImg", "sex", "birthday", "education", "workAge");
        st.checkResume(q.user);
        return null;
    }

    // ---- reference data ----

    private Object codes(Req q) {
        List<Rec> l = st.codes.get(q.s("type"));
        return l == null ? new ArrayList<Rec>() : l;
    }

    private Object constants(Req q) {
        List<Rec> l = new ArrayList<>();
        List<String> names = st.constants.get(q.s("type"));
        if (names != null) {
            for (String n : names) {
                l.add(new Rec().with("name", n));
            }
        }
        return new Rec().with("listMap", l);
    }

    // ---- files ----

    /** UPLOADFILE (multipart, part "userFile"): stores each file; data = ",path1,path2," under the base URL. */
    private Object upload(Req q) {
        if (q.uploads.isEmpty()) throw new Fail("请选择文件");
        StringBuilder sb = new StringBuilder(",");
        for (Map.Entry<String, byte[]> e : q.uploads.entrySet()) {
            String name = e.getKey();
            int dot = name.lastIndexOf('.');
            String ext = dot >= 0 ? name.substring(dot).toLowerCase() : "";
            String path = "uploadFile/" + st.newId() + ext; // the app finds server paths by "uploadFile/"
            st.files.put(path, e.getValue());
            sb.append(path).append(',');
        }
        return sb.toString();
    }

    /** DELETEFILE: path is one path or several joined by commas. */
    private Object deleteFile(Req q) {
        List<String> paths = Store.items(q.s("path"));
        if (paths.isEmpty()) throw new Fail("文件不存在");
        for (String path : paths) {
            if (path.startsWith(st.baseUrl)) path = path.substring(st.baseUrl.length());
            if (st.files.remove(path) == null) throw new Fail("文件不存在");
        }
        return null;
    }

    // ---- messages, articles ----

    private Object messages(Req q) {
        List<Rec> l = new ArrayList<>();
        for (Rec m : Store.newest(st.messages)) {
            if (m.s("userId").equals(q.user.s("id"))) {
                l.add(new Rec().with("id", m.s("id")).with("content", m.s("content")).with("createTime", m.s("createTime")));
                m.put("read", "1");
            }
        }
        return Store.page(l, q, "listMap");
    }

    private Object articles(Req q) {
        String type = q.s("type");
        String key = q.s("content");
        List<Rec> l = new ArrayList<>();
        for (int i = st.articles.size() - 1; i >= 0; i--) {
            Rec a = st.articles.get(i);
            if (!type.isEmpty() && !type.equals("推荐") && !type.equals(a.s("type"))) continue;
            if (!key.isEmpty() && !a.s("title").contains(key) && !a.s("detail").contains(key)) continue;
            l.add(articleItem(a));
        }
        return Store.page(l, q, "listMap");
    }

    private static Rec articleItem(Rec a) {
        return new Rec().with("id", a.s("id")).with("title", a.s("title")).with("imgRule", a.s("imgRule"))
                .with("img", a.s("img")).with("fileUrl", a.s("fileUrl")).with("detail", a.s("detail"))
                .with("createTime", a.s("createTime"));
    }

    private Object article(Req q) {
        for (Rec a : st.articles) {
            if (a.s("id").equals(q.s("id"))) return new Rec().with("article", articleItem(a));
        }
        throw new Fail("文章不存在");
    }
}
