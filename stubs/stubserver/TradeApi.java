package stubserver;

/*
 * Stand-in for the app's own server (Contents.IP): paid services. Consult (paid contact) records,
 * franchise listings and banner ads with their packages, and the payment notifications. Every
 * call that answers pay parameters creates an unpaid order; only payApi/alipayNotify.app (with
 * out_trade_no) or payApi/wechatNotify.app (with prepayid or out_trade_no) marks one paid.
 */

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import stubserver.RepastServer.Handler;
import stubserver.RepastServer.Raw;
import stubserver.RepastServer.Req;
import stubserver.Store.Fail;
import stubserver.Store.Rec;

final class TradeApi {

    private static final String[] JOIN_KEYS = {"joinName", "businessType", "money", "productHistory", "number",
            "shopArea", "linkPhone", "description", "imgs", "fristImg", "video", "productName", "teamTraitPolicy",
            "teamTraitType", "teamTraitTrain", "teamTraitDefinition"};
    private static final long DAY = 24L * 3600 * 1000;

    private final Store st;

    TradeApi(Store st) {
        this.st = st;
    }

    void routes(Map<String, Handler> r) {
        r.put("consultLogApi/auth/saveConsultLog.app", this::saveConsult);
        r.put("consultLogApi/auth/findEntityList.app", this::consultList);
        r.put("consultLogApi/auth/deleteConsultLog.app", this::deleteConsult);
        r.put("companyJoinApi/auth/updateEntityInfo.app", this::saveJoin);
        r.put("companyJoinApi/auth/findEntityInfo.app", this::joinInfo);
        r.put("companyJoinApi/auth/findEntityList.app", this::myJoins);
        r.put("companyJoinApi/auth/updateEntityState.app", q -> setSee(Store.owned(st.joins, q.s("id"), q.user, "招商信息"), q));
        r.put("companyJoinApi/auth/deleteEntity.app", q -> remove(st.joins, q, "招商信息"));
        r.put("companyJoinApi/auth/findEntityInfoState.app", q -> state(Store.owned(st.joins, q.s("id"), q.user, "招商信息")));
        r.put("companyJoinApi/auth/findEntityListbyClient.app", this::joinHome);
        r.put("advertisApi/auth/findEntityInfo.app", this::advertInfo);
        r.put("advertisApi/auth/updateEntityInfo.app", this::saveAdvert);
        r.put("advertisApi/auth/findEntityInfoState.app", q -> state(Store.owned(st.adverts, q.s("id"), q.user, "广告")));
        r.put("advertisApi/auth/findEntityList.app", this::myAdverts);
        r.put("advertisApi/auth/deleteEntity.app", q -> remove(st.adverts, q, "广告"));
        r.put("advertisApi/auth/updateEntityState.app", q -> setSee(Store.owned(st.adverts, q.s("id"), q.user, "广告"), q));
        r.put("payApi/alipayNotify.app", q -> notify(q.s("out_trade_no"), q.s("trade_status")));
        r.put("payApi/wechatNotify.app", q -> notify(q.s("prepayid", "out_trade_no"), ""));
    }

    // ---- payment ----

    private Object notify(String orderNo, String tradeStatus) {
        Rec o = st.orders.get(orderNo);
        boolean ok = o != null && (tradeStatus.isEmpty() || tradeStatus.equals("TRADE_SUCCESS")
                || tradeStatus.equals("TRADE_FINISHED"));
        if (ok && o.i("paid") == 0) paid(o);
        return new Raw("text/plain;charset=UTF-8", (ok ? "success" : "fail").getBytes(StandardCharsets.UTF_8));
    }

    /** What a paid order does: unhides a consult's contact, or runs a listing/ad package and sends it to review. */
    private void paid(Rec o) {
        o.put("paid", "1");
        o.put("payTime", Store.now());
        String kind = o.s("kind");
        if (kind.equals("consult")) {
            Rec c = st.consults.get(o.s("targetId"));
            if (c == null) return;
            c.put("paid", "1");
            Rec target = st.consultTarget(c.s("objType"), c.s("objId"));
            if (target != null && !target.s("userId").equals(o.s("userId"))) {
                st.message(target.s("userId"), "有用户付费咨询了您发布的" + what(c.s("objType")));
            }
            st.message(o.s("userId"), "支付成功，可查看联系方式");
            return;
        }
        Rec r = (kind.equals("join") ? st.joins : st.adverts).get(o.s("targetId"));
        if (r == null) return;
        long from = Math.max(Store.clock(), Store.millis(r.s("endTime")));
        r.put("endTime", Store.time(from + Long.parseLong(o.s("days")) * DAY));
        boolean first = r.i("payState") == 0;
        r.put("payState", "1");
        r.put("isSee", "1");
        st.message(o.s("userId"), "支付成功，套餐已生效");
        if (first) st.review(r, kind.equals("join") ? "招商信息" : "广告");
    }

    private static String what(String objType) {
        return objType.equals("position_consult") ? "职位" : objType.equals("resume_consult") ? "简历" : "招商信息";
    }

    /** A package (codeKey = days, codeValue = price) from the code table. */
    private Rec pack(String table, String id) {
        List<Rec> l = st.codes.get(table);
        for (Rec p : l == null ? new ArrayList<Rec>() : l) {
            if (p.s("id").equals(id)) return p;
        }
        throw new Fail("请选择一个套餐");
    }

    private Object payPackage(Req q, Rec r, String kind, String table) {
        Rec p = pack(table, q.s("packageId"));
        return st.payParams(q.user, kind, r.s("id"), p.s("codeValue"),
                new Rec().with("days", p.s("codeKey")).with("packageId", p.s("id")), q.s("payWay"));
    }

    // ---- consult records ----

    /** SAVECONSOLELOG: objType position_consult/resume_consult/join_consult, objId, payWay. */
    private Object saveConsult(Req q) {
        String type = q.s("objType");
        String table = type.equals("position_consult") ? "positionConsult" : type.equals("resume_consult")
                ? "resumeConsult" : type.equals("join_consult") ? "joinConsult" : null;
        if (table == null) throw new Fail("咨询类型错误");
        if (st.consultTarget(type, q.s("objId")) == null) throw new Fail("咨询对象不存在");
        Rec c = null;
        for (Rec x : st.consults.values()) {
            if (x.s("userId").equals(q.user.s("id")) && x.s("objType").equals(type) && x.s("objId").equals(q.s("objId"))) {
                c = x;
            }
        }
        if (c == null) {
            c = new Rec().with("id", st.newId()).with("userId", q.user.s("id")).with("objType", type)
                    .with("objId", q.s("objId")).with("money", st.codes.get(table).get(0).s("codeValue"))
                    .with("paid", "0");
            st.consults.put(c.s("id"), c);
        }
        c.put("createTime", Store.now());
        return st.payParams(q.user, "consult", c.s("id"), c.s("money"), new Rec(), q.s("payWay"));
    }

    /** GETCONSLOGLIST: by consulting user (userId) or by object (objId, paid records only); else the caller's own. */
    private Object consultList(Req q) {
        String userId = q.s("objId").isEmpty() && q.s("userId").isEmpty() ? q.user.s("id") : q.s("userId");
        List<Rec> l = new ArrayList<>();
        for (Rec c : Store.newest(st.consults)) {
            if (!userId.isEmpty() && !c.s("userId").equals(userId)) continue;
            if (!q.s("objId").isEmpty() && (!c.s("objId").equals(q.s("objId")) || c.i("paid") == 0)) continue;
            Rec target = st.consultTarget(c.s("objType"), c.s("objId"));
            // The owner paying for the numbers of those who consulted its object is no consult.
            if (target == null || c.s("userId").equals(target.s("userId"))) continue;
            l.add(consultItem(c, target, q.user));
        }
        return Store.page(l, q, "listMap");
    }

    private Rec consultItem(Rec c, Rec target, Rec viewer) {
        Rec who = st.user(c.s("userId"));
        Rec owner = st.user(target.s("userId"));
        String type = c.s("objType");
        // Whole (the lists show it once a payment succeeds): the object's owner calls the one who
        // consulted, the one who consulted calls the owner.
        String phone = viewer.s("id").equals(owner.s("id")) ? who.s("account")
                : type.equals("resume_consult") ? owner.s("account") : target.s("linkPhone");
        return new Rec().with("id", c.s("id")).with("objType", type).with("objId", c.s("objId"))
                .with("money", c.s("money")).with("createTime", c.s("createTime"))
                .with("headImg", who.s("headImg")).with("nickname", who.s("nickname"))
                .with("userId", owner.s("id")).with("reObjNickname", owner.s("nickname"))
                .with("positionName", type.equals("position_consult") ? target.s("name") : "")
                .with("joinName", type.equals("join_consult") ? target.s("joinName") : "")
                .with("linkPhonePosition", type.equals("position_consult") ? phone : "")
                .with("linkPhoneResume", type.equals("resume_consult") ? phone : "")
                .with("linkPhoneJoin", type.equals("join_consult") ? phone : "");
    }

    private Object deleteConsult(Req q) {
        Rec c = Store.found(st.consults, q.s("id"), "咨询记录");
        Rec target = st.consultTarget(c.s("objType"), c.s("objId"));
        boolean mine = c.s("userId").equals(q.user.s("id"))
                || (target != null && target.s("userId").equals(q.user.s("id")));
        if (!mine) throw new Fail("无权操作该咨询记录");
        st.consults.remove(c.s("id"));
        return null;
    }

    // ---- listings and ads, shared ----

    private Object setSee(Rec r, Req q) {
        if (!q.s("isSee").matches("[01]")) throw new Fail("状态错误");
        if (q.s("isSee").equals("1") && !Store.runningPaid(r)) throw new Fail("未支付或已过期，请先续费");
        r.put("isSee", q.s("isSee"));
        return null;
    }

    private Object remove(Map<String, Rec> m, Req q, String what) {
        m.remove(Store.owned(m, q.s("id"), q.user, what).s("id"));
        return null;
    }

    private static Object state(Rec r) {
        return new Rec().with("endTime", r.s("endTime")).with("auditState", r.i("auditState"))
                .with("payState", r.i("payState"));
    }

    // ---- franchise listings ----

    /** ADDZHAOSHANG: with packageId + payWay answers pay parameters; otherwise saves the listing and answers {id}. */
    private Object saveJoin(Req q) {
        if (!q.s("packageId").isEmpty()) {
            return payPackage(q, Store.owned(st.joins, q.s("id"), q.user, "招商信息"), "join", "packageJoin");
        }
        Rec j;
        if (q.s("id").isEmpty()) {
            if (q.s("joinName").isEmpty()) throw new Fail("请填写加盟名称");
            j = new Rec().with("id", st.newId()).with("userId", q.user.s("id"))
                    .with("cityName", q.user.s("currentCityName")).with("payState", "0").with("auditState", "0")
                    .with("isSee", "0").with("endTime", "").with("browse", "0").with("createTime", Store.now());
            st.joins.put(j.s("id"), j);
        } else {
            j = Store.owned(st.joins, q.s("id"), q.user, "招商信息");
        }
        Store.copy(j, q, JOIN_KEYS);
        if (q.s("selectType").equals("update") && j.i("payState") == 1) st.review(j, "招商信息");
        return new Rec().with("id", j.s("id"));
    }

    /** GETZHAOSHANGXINGQING: {cp, joinNum}; selectType "client" counts a view. */
    private Object joinInfo(Req q) {
        Rec j = Store.found(st.joins, q.s("id"), "招商信息");
        if (q.s("selectType").equals("client") && !j.s("userId").equals(q.user.s("id"))) {
            j.put("browse", String.valueOf(j.i("browse") + 1));
        }
        Rec cp = new Rec().with("id", j.s("id")).with("userId", j.s("userId"));
        for (String k : JOIN_KEYS) {
            cp.put(k, j.s(k));
        }
        // Whole: the detail screen keeps this number and shows it once the consult is paid, without reloading.
        cp.put("linkPhone", j.s("linkPhone"));
        cp.with("isSee", j.i("isSee")).with("auditState", j.i("auditState")).with("payState", j.i("payState"))
                .with("endTime", j.s("endTime")).with("auditDescription", j.s("auditDescription"))
                .with("browse", j.s("browse")).with("cityName", j.s("cityName"));
        return new Rec().with("cp", cp).with("joinNum", String.valueOf(st.paidCount("join_consult", j.s("id"))));
    }

    /** GETZHAOSHANGLIST: the caller's listings by payState, auditState ("audit" = 0), isSee, past ("past"/"noPast"). */
    private Object myJoins(Req q) {
        String audit = q.s("auditState").equals("audit") ? "0" : q.s("auditState");
        long now = Store.clock();
        List<Rec> l = new ArrayList<>();
        for (Rec j : Store.newest(st.joins)) {
            if (!j.s("userId").equals(q.user.s("id"))) continue;
            if (!q.s("payState").isEmpty() && !q.s("payState").equals(j.s("payState"))) continue;
            if (!audit.isEmpty() && !audit.equals(j.s("auditState"))) continue;
            // A listing whose time ran out is shown to no one, whatever its open/closed switch says.
            String see = Store.runningPaid(j) ? j.s("isSee") : "0";
            if (!q.s("isSee").isEmpty() && !q.s("isSee").equals(see)) continue;
            boolean past = j.i("payState") == 1 && Store.millis(j.s("endTime")) < now;
            if (q.s("past").equals("past") && !past) continue;
            if (q.s("past").equals("noPast") && !Store.runningPaid(j)) continue;
            l.add(new Rec().with("id", j.s("id")).with("imgs", j.s("imgs")).with("joinName", j.s("joinName"))
                    .with("money", j.s("money")).with("payState", j.s("payState")).with("auditState", j.s("auditState"))
                    .with("isSee", see).with("endTime", j.s("endTime")));
        }
        return Store.page(l, q, "listMap");
    }

    /** ZHAOSHANGHOME: live listings in the city, filtered by the three feature menus. */
    private Object joinHome(Req q) {
        List<Rec> l = new ArrayList<>();
        for (Rec j : Store.newest(st.joins)) {
            if (!Store.live(j) || !Store.sameCity(j.s("cityName"), q.s("cityName"))) continue;
            if (!Store.any(q.s("teamTraitPolicy")) && !Store.hasAll(j.s("teamTraitPolicy"), q.s("teamTraitPolicy"))) continue;
            if (!Store.any(q.s("teamTraitType")) && !Store.hasAll(j.s("teamTraitType"), q.s("teamTraitType"))) continue;
            if (!Store.any(q.s("teamTraitTrain")) && !Store.hasAll(j.s("teamTraitTrain"), q.s("teamTraitTrain"))) continue;
            Rec c = st.companyOf(j.s("userId"));
            l.add(new Rec().with("id", j.s("id")).with("companyName", c == null ? j.s("productName") : c.s("name"))
                    .with("imgs", j.s("imgs")).with("joinName", j.s("joinName")).with("money", j.s("money"))
                    .with("consultNum", String.valueOf(st.paidCount("join_consult", j.s("id"))))
                    .with("teamTraitPolicy", j.s("teamTraitPolicy")).with("teamTraitType", j.s("teamTraitType"))
                    .with("teamTraitTrain", j.s("teamTraitTrain")).with("teamTraitDefinition", j.s("teamTraitDefinition")));
        }
        return Store.page(l, q, "listMap").with("listAdvertis", banner(st, q.s("cityName")));
    }

    // ---- banner ads ----

    /** ADDGUANGGAO: with packageId + payWay answers pay parameters; otherwise saves the ad and answers {id}. */
    private Object saveAdvert(Req q) {
        if (!q.s("packageId").isEmpty()) {
            return payPackage(q, Store.owned(st.adverts, q.s("id"), q.user, "广告"), "advertis", "packageAdvertis");
        }
        String type = q.s("type");
        if (!type.equals("resume_advertis") && !type.equals("position_advertis") && !type.equals("join_advertis")) {
            throw new Fail("请选择投放类型");
        }
        if (target(type, q.s("objId")) == null) throw new Fail("请选择投放的内容");
        Rec a;
        if (q.s("id").isEmpty()) {
            if (q.s("img").isEmpty()) throw new Fail("请上传广告图片");
            a = new Rec().with("id", st.newId()).with("userId", q.user.s("id")).with("payState", "0")
                    .with("auditState", "0").with("isSee", "0").with("endTime", "").with("createTime", Store.now());
            st.adverts.put(a.s("id"), a);
        } else {
            a = Store.owned(st.adverts, q.s("id"), q.user, "广告");
        }
        Store.copy(a, q, "img", "cityName", "type", "objId");
        if (q.s("selectType").equals("update") && a.i("payState") == 1) st.review(a, "广告");
        return new Rec().with("id", a.s("id"));
    }

    private Rec target(String type, String objId) {
        return type.equals("resume_advertis") ? st.resumes.get(objId) : type.equals("position_advertis")
                ? st.positions.get(objId) : type.equals("join_advertis") ? st.joins.get(objId) : null;
    }

    private Object advertInfo(Req q) {
        Rec a = Store.owned(st.adverts, q.s("id"), q.user, "广告");
        return new Rec().with("advertis", new Rec().with("id", a.s("id")).with("img", a.s("img"))
                .with("type", a.s("type")).with("objId", a.s("objId")).with("cityName", a.s("cityName"))
                .with("isSee", a.i("isSee")).with("auditState", a.i("auditState")).with("payState", a.i("payState"))
                .with("endTime", a.s("endTime")).with("auditDescription", a.s("auditDescription")));
    }

    /** The visibility flags and target of an ad, as the banners and the ad list read them. */
    private static Rec adTarget(Store st, Rec a) {
        String type = a.s("type");
        Rec r = type.equals("resume_advertis") ? st.resumes.get(a.s("objId")) : null;
        Rec p = type.equals("position_advertis") ? st.positions.get(a.s("objId")) : null;
        Rec j = type.equals("join_advertis") ? st.joins.get(a.s("objId")) : null;
        return new Rec().with("id", a.s("id")).with("type", type).with("img", a.s("img")).with("objId", a.s("objId"))
                .with("userId", r == null ? "" : r.s("userId")).with("content", a.s("content"))
                .with("resumeIsSee", st.resumeLive(r) ? 1 : 0).with("positionIsSee", Store.positionLive(p) ? 1 : 0)
                .with("joinIsSee", Store.live(j) ? 1 : 0);
    }

    /** The live ads of a city, for the three home pages' banners. */
    static List<Rec> banner(Store st, String cityName) {
        List<Rec> l = new ArrayList<>();
        for (Rec a : Store.newest(st.adverts)) {
            if (Store.live(a) && Store.sameCity(a.s("cityName"), cityName)) l.add(adTarget(st, a));
        }
        return l;
    }

    private Object myAdverts(Req q) {
        List<Rec> l = new ArrayList<>();
        for (Rec a : Store.newest(st.adverts)) {
            if (!a.s("userId").equals(q.user.s("id"))) continue;
            Rec r = st.resumes.get(a.s("objId"));
            Rec p = st.positions.get(a.s("objId"));
            Rec j = st.joins.get(a.s("objId"));
            String type = a.s("type");
            l.add(adTarget(st, a).with("endTime", a.s("endTime")).with("isSee", a.i("isSee"))
                    .with("payState", a.i("payState")).with("auditState", a.i("auditState"))
                    .with("nickname", type.equals("resume_advertis") && r != null ? st.user(r.s("userId")).s("nickname") : "")
                    .with("positionName", type.equals("position_advertis") && p != null ? p.s("name") : "")
                    .with("joinName", type.equals("join_advertis") && j != null ? j.s("joinName") : ""));
        }
        return Store.page(l, q, "listMap");
    }
}
