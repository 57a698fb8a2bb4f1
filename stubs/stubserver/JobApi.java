/*
 * Serves recruiting endpoints through the same path table and Store as the account handlers,
 * rejecting input with Fail. A new company or position, or a position saved with selectType
 * "update", goes to Store.review. Edits and deletes of positions and work or education entries
 * look the record up through Store.owned with the caller. The two home lists keep live records in
 * the asked city that pass each menu filter, where Store.any marks a value that filters nothing.
 * They then sort by distance, by the salary's first number or by work-age rank, and add the unread
 * count and the banner. Collecting is a toggle: a second call for the same object removes it.
 */
package stubserver;

/*
 * Stand-in for the app's own server (Contents.IP): recruiting. Company profile, job positions and
 * their states, résumés with work and education entries, collections, the two home lists (jobs
 * for members, talent for companies) and the two keyword searches.
 */

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import stubserver.RepastServer.Handler;
import stubserver.RepastServer.Req;
import stubserver.Store.Fail;
import stubserver.Store.Rec;

final class JobApi {

    private static final String[] POSITION_KEYS = {"name", "positionJson", "positionView", "province", "city", "area",
            "address", "lon", "lat", "linkPhone", "salaryScope", "personNumber", "expRequire", "education", "weal",
            "description"};
    private static final String[] COMPANY_KEYS = {"logo", "name", "typeBusiness", "province", "city", "area", "address",
            "lon", "lat", "size", "businessImg", "intro"};

    /** The work-age code table, least experience first. */
    private static final List<String> WORK_AGES = Arrays.asList("无经验", "1年以下", "1-3年", "3-5年", "5-10年", "10年以上");

    private final Store st;

    JobApi(Store st) {
        this.st = st;
    }

    void routes(Map<String, Handler> r) {
        r.put("companyApi/auth/findEntityInfo.app", q -> new Rec().with("company", company(st.companyOf(q.user.s("id")))));
        r.put("companyApi/auth/updateEntityInfo.app", this::saveCompany);
        r.put("companyPositionApi/auth/findEntityList.app", this::myPositions);
        r.put("companyPositionApi/auth/deleteEntity.app", this::deletePosition);
        r.put("companyPositionApi/auth/findEntityInfo.app", this::positionInfo);
        r.put("companyPositionApi/auth/updateEntityInfo.app", this::savePosition);
        r.put("companyPositionApi/auth/updateEntityState.app", this::positionState);
        r.put("companyPositionApi/auth/findEntityListByUser.app", this::searchPositions);
        r.put("companyPositionApi/auth/findPositionDetail.app", this::positionDetail);
        r.put("userApi/auth/findHomePositionList.app", this::jobHome);
        r.put("userApi/auth/findHomeResumeList.app", this::bossHome);
        r.put("resumeApi/auth/findResumeInfo.app", this::resumeInfo);
        r.put("resumeApi/auth/updateResumeInfo.app", this::saveResume);
        r.put("resumeApi/auth/findEntityListByUser.app", this::searchResumes);
        r.put("workExperienceApi/auth/findEntityInfo.app",
                q -> new Rec().with("work", Store.owned(st.works, q.s("id"), q.user, "工作经历")));
        r.put("workExperienceApi/auth/updateEntityInfo.app", q -> saveEntry(q, st.works, "工作经历"));
        r.put("workExperienceApi/auth/deleteEntity.app", q -> deleteEntry(q, st.works, "工作经历"));
        r.put("educationExperienceApi/auth/findEntityInfo.app",
                q -> new Rec().with("education", Store.owned(st.educations, q.s("id"), q.user, "教育经历")));
        r.put("educationExperienceApi/auth/updateEntityInfo.app", q -> saveEntry(q, st.educations, "教育经历"));
        r.put("educationExperienceApi/auth/deleteEntity.app", q -> deleteEntry(q, st.educations, "教育经历"));
        r.put("collectApi/auth/updateEntityInfo.app", this::collect);
        r.put("collectApi/auth/findPositionCollectList.app", this::positionCollects);
        r.put("collectApi/auth/findResumeCollectList.app", this::resumeCollects);
    }

    // ---- company ----

    private Rec company(Rec c) {
        if (c == null) return null;
        Rec out = new Rec().with("id", c.s("id")).with("auditState", c.s("auditState"))
                .with("auditDescription", c.s("auditDescription"));
        for (String k : COMPANY_KEYS) {
            out.put(k, c.s(k));
        }
        return out;
    }

    private Object saveCompany(Req q) {
        if (q.s("name").isEmpty()) throw new Fail("请填写公司名称");
        Rec c = st.companyOf(q.user.s("id"));
        if (c == null) {
            c = new Rec().with("id", st.newId()).with("userId", q.user.s("id")).with("createTime", Store.now());
            st.companies.put(c.s("id"), c);
        }
        Store.copy(c, q, COMPANY_KEYS);
        st.review(c, "企业认证");
        return null;
    }

    /** Company block of a position's detail. */
    private Rec companyBlock(String userId) {
        Rec c = st.companyOf(userId);
        if (c == null) return new Rec();
        return new Rec().with("logo", c.s("logo")).with("name", c.s("name")).with("size", c.s("size"))
                .with("typeBusiness", c.s("typeBusiness")).with("intro", c.s("intro"));
    }

    private String companyName(String userId) {
        Rec c = st.companyOf(userId);
        return c == null ? "" : c.s("name");
    }

    // ---- positions ----

    private Object savePosition(Req q) {
        if (q.s("name").isEmpty()) throw new Fail("请填写职位名称");
        String id = q.s("id");
        Rec p;
        if (id.isEmpty()) {
            p = new Rec().with("id", st.newId()).with("userId", q.user.s("id")).with("isSee", "1")
                    .with("browse", "0").with("createTime", Store.now());
            st.positions.put(p.s("id"), p);
            Store.copy(p, q, POSITION_KEYS);
            st.review(p, "职位「" + p.s("name") + "」");
        } else {
            p = Store.owned(st.positions, id, q.user, "职位");
            Store.copy(p, q, POSITION_KEYS);
            if (q.s("selectType").equals("update")) st.review(p, "职位「" + p.s("name") + "」");
        }
        p.put("updateTime", Store.now());
        return null;
    }

    private Object myPositions(Req q) {
        List<Rec> l = new ArrayList<>();
        for (Rec p : Store.newest(st.positions)) {
            if (!p.s("userId").equals(q.user.s("id"))) continue;
            if (!q.s("isSee").isEmpty() && !q.s("isSee").equals(p.s("isSee"))) continue;
            if (!q.s("auditState").isEmpty() && !q.s("auditState").equals(p.s("auditState"))) continue;
            l.add(new Rec().with("id", p.s("id")).with("positionName", p.s("name")).with("salaryScope", p.s("salaryScope"))
                    .with("positionView", p.s("positionView")).with("isSee", p.s("isSee"))
                    .with("auditState", p.s("auditState")).with("updateTime", p.s("updateTime"))
                    .with("createTime", p.s("createTime")).with("browse", p.s("browse"))
                    .with("payNum", String.valueOf(st.paidCount("position_consult", p.s("id")))));
        }
        return Store.page(l, q, "listMap");
    }

    private Object deletePosition(Req q) {
        st.positions.remove(Store.owned(st.positions, q.s("id"), q.user, "职位").s("id"));
        return null;
    }

    private Object positionState(Req q) {
        Rec p = Store.owned(st.positions, q.s("id"), q.user, "职位");
        if (!q.s("isSee").matches("[01]")) throw new Fail("状态错误");
        p.put("isSee", q.s("isSee"));
        p.put("updateTime", Store.now());
        return null;
    }

    /** Every field of a position as ints/strings the screens read. */
    private Rec positionFull(Rec p) {
        Rec out = new Rec().with("id", p.s("id")).with("userId", p.s("userId"));
        for (String k : POSITION_KEYS) {
            out.put(k, p.s(k));
        }
        return out.with("auditState", p.i("auditState")).with("isSee", p.i("isSee"))
                .with("auditDescription", p.s("auditDescription")).with("createTime", p.s("createTime"))
                .with("updateTime", p.s("updateTime")).with("browse", p.s("browse"))
                .with("payNum", String.valueOf(st.paidCount("position_consult", p.s("id"))));
    }

    /** BOSSGETZHIWEIINFO: {cp, company}. */
    private Object positionInfo(Req q) {
        Rec p = Store.found(st.positions, q.s("id"), "职位");
        return new Rec().with("cp", positionFull(p)).with("company", companyBlock(p.s("userId")));
    }

    /** ZHIWEIXIANG: {position, company}; counts a view by anyone but the owner. */
    private Object positionDetail(Req q) {
        Rec p = Store.found(st.positions, q.s("id"), "职位");
        if (!p.s("userId").equals(q.user.s("id"))) p.put("browse", String.valueOf(p.i("browse") + 1));
        Rec out = positionFull(p).with("collectId", collectId(q.user, "position", p.s("id")));
        return new Rec().with("position", out).with("company", companyBlock(p.s("userId")));
    }

    private Rec positionItem(Rec p, Req q) {
        return new Rec().with("id", p.s("id")).with("positionName", p.s("name"))
                .with("distance", distance(q.s("lat"), q.s("lon"), p)).with("salaryScope", p.s("salaryScope"))
                .with("positionView", p.s("positionView")).with("companyName", companyName(p.s("userId")))
                .with("weal", p.s("weal"));
    }

    private static double km(String lat, String lon, Rec p) {
        try {
            double la1 = Math.toRadians(Double.parseDouble(lat)), lo1 = Math.toRadians(Double.parseDouble(lon));
            double la2 = Math.toRadians(Double.parseDouble(p.s("lat"))), lo2 = Math.toRadians(Double.parseDouble(p.s("lon")));
            double h = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin((lo2 - lo1) / 2), 2);
            return 2 * 6371 * Math.asin(Math.sqrt(h));
        } catch (NumberFormatException | NullPointerException e) {
            return -1;
        }
    }

    private static String distance(String lat, String lon, Rec p) {
        double d = km(lat, lon, p);
        if (d < 0) return "";
        return d < 1 ? Math.round(d * 1000) + "m" : String.format("%.1fkm", d);
    }

    /** Does the position's "Parent-Child" type match the menu's parent/child names? */
    private static boolean typeMatches(String positionView, String parent, String child) {
        List<String> parts = new ArrayList<>();
        for (String s : Store.items(positionView)) {
            for (String t : s.split("-")) {
                parts.add(t.trim());
            }
        }
        return (Store.any(parent) || parts.contains(parent)) && (Store.any(child) || parts.contains(child));
    }

    /** JOBHOME: live positions in the city, filtered and sorted as the member's menus ask. */
    private Object jobHome(Req q) {
        List<Rec> l = new ArrayList<>();
        final Req fq = q;
        for (Rec p : Store.newest(st.positions)) {
            if (!Store.positionLive(p) || !Store.sameCity(p.s("city"), q.s("cityName"))) continue;
            if (!typeMatches(p.s("positionView"), q.s("positionType"), q.s("positionSonType"))) continue;
            if (!Store.any(q.s("salaryScope")) && !q.s("salaryScope").equals(p.s("salaryScope"))) continue;
            if (!Store.any(q.s("expRequire")) && !q.s("expRequire").equals(p.s("expRequire"))) continue;
            if (!Store.any(q.s("education")) && !q.s("education").equals(p.s("education"))) continue;
            if (!Store.any(q.s("weal")) && !Store.hasAll(p.s("weal"), q.s("weal"))) continue;
            l.add(p);
        }
        String order = q.s("orderBy");
        if (order.equals("locationNear")) {
            l.sort(Comparator.comparingDouble(p -> {
                double d = km(fq.s("lat"), fq.s("lon"), p);
                return d < 0 ? Double.MAX_VALUE : d;
            }));
        } else if (order.equals("salayHigh")) {
            l.sort(Comparator.comparingInt((Rec p) -> Store.firstNumber(p.s("salaryScope"))).reversed());
        } else if (order.equals("salayLow")) {
            l.sort(Comparator.comparingInt((Rec p) -> {
                int n = Store.firstNumber(p.s("salaryScope"));
                return n < 0 ? Integer.MAX_VALUE : n;
            }));
        }
        List<Rec> items = new ArrayList<>();
        for (Rec p : l) {
            items.add(positionItem(p, q));
        }
        return Store.page(items, q, "listMap").with("unReadMessage", st.unread(q.user.s("id")))
                .with("listAdvertis", TradeApi.banner(st, q.s("cityName")));
    }

    private Object searchPositions(Req q) {
        String key = q.s("content", "key", "keyword");
        List<Rec> items = new ArrayList<>();
        for (Rec p : Store.newest(st.positions)) {
            if (!Store.positionLive(p)) continue;
            if (!key.isEmpty() && !Store.contains(p.s("name"), key) && !Store.contains(p.s("positionView"), key)
                    && !Store.contains(companyName(p.s("userId")), key)) continue;
            items.add(positionItem(p, q));
        }
        return Store.page(items, q, "listMap");
    }

    // ---- résumés ----

    private Object saveResume(Req q) {
        Rec r = st.resumeOf(q.user);
        if (q.p.containsKey("isSee") && !q.s("isSee").matches("[01]")) throw new Fail("状态错误");
        Store.copy(r, q, "state", "isSee", "intro", "tag", "positionJson", "positionSon", "workCity", "salary");
        st.checkResume(q.user);
        return null;
    }

    private List<Rec> entries(Map<String, Rec> m, String userId) {
        List<Rec> l = new ArrayList<>();
        for (Rec e : m.values()) {
            if (e.s("userId").equals(userId)) l.add(e);
        }
        return l;
    }

    /** GETJIANLIINFO: by resumeId, by userId, or the caller's own. */
    private Object resumeInfo(Req q) {
        Rec r;
        if (!q.s("resumeId").isEmpty()) {
            r = Store.found(st.resumes, q.s("resumeId"), "简历");
        } else if (!q.s("userId").isEmpty()) {
            Rec u = st.users.get(q.s("userId"));
            if (u == null) throw new Fail("简历不存在");
            r = st.resumeOf(u);
        } else {
            r = st.resumeOf(q.user);
        }
        Rec u = st.user(r.s("userId"));
        return new Rec().with("resumeId", r.s("id")).with("resumeUserId", u.s("id"))
                .with("account", u.s("account"))
                .with("headImg", u.s("headImg")).with("nickname", u.s("nickname")).with("sex", u.i("sex"))
                .with("workAge", u.s("workAge")).with("education", u.s("education"))
                .with("isFull", st.full(u, r) ? 1 : 0).with("auditState", r.i("auditState"))
                .with("auditDescription", r.s("auditDescription")).with("isSee", r.i("isSee"))
                .with("state", r.s("state")).with("workCity", r.s("workCity")).with("salary", r.s("salary"))
                .with("intro", r.s("intro")).with("tag", r.s("tag")).with("positionJson", r.s("positionJson"))
                .with("positionSon", r.s("positionSon")).with("collectId", collectId(q.user, "resume", r.s("id")))
                .with("workListMap", entries(st.works, u.s("id")))
                .with("educationListMap", entries(st.educations, u.s("id")));
    }

    private Rec resumeItem(Rec r) {
        Rec u = st.user(r.s("userId"));
        return new Rec().with("userId", u.s("id")).with("resumeId", r.s("id")).with("headImg", u.s("headImg"))
                .with("nickname", u.s("nickname")).with("sex", u.i("sex")).with("state", r.s("state"))
                .with("workAge", u.s("workAge")).with("education", u.s("education")).with("salary", r.s("salary"))
                .with("intro", r.s("intro")).with("tag", r.s("tag"));
    }

    /** Does the résumé's wanted positions (child names) match the menu's parent/child? */
    private boolean wants(Rec r, String parent, String child) {
        List<String> sons = Store.items(r.s("positionSon"));
        if (!Store.any(child) && !sons.contains(child)) return false;
        if (Store.any(parent)) return true;
        for (Rec t : st.positionTypes) {
            if (!t.s("name").equals(parent)) continue;
            Object kids = t.get("childrens");
            for (Object k : kids instanceof List ? (List<?>) kids : Collections.emptyList()) {
                if (k instanceof Map && sons.contains(String.valueOf(((Map<?, ?>) k).get("name")))) return true;
            }
        }
        return false;
    }

    /** BOSSHOME: live résumés wanting work in the city, filtered and sorted as the company's menus ask. */
    private Object bossHome(Req q) {
        List<Rec> l = new ArrayList<>();
        for (Rec r : Store.newest(st.resumes)) {
            if (!st.resumeLive(r) || !Store.sameCity(r.s("workCity"), q.s("cityName"))) continue;
            Rec u = st.user(r.s("userId"));
            if (!wants(r, q.s("positionType"), q.s("positionSonType"))) continue;
            if (!Store.any(q.s("salaryScope")) && !q.s("salaryScope").equals(r.s("salary"))) continue;
            if (!Store.any(q.s("workAge")) && !q.s("workAge").equals(u.s("workAge"))) continue;
            if (!Store.any(q.s("state")) && !q.s("state").equals(r.s("state"))) continue;
            if (!Store.any(q.s("education")) && !q.s("education").equals(u.s("education"))) continue;
            l.add(r);
        }
        Comparator<Rec> byAge = Comparator.comparingInt(r -> WORK_AGES.indexOf(st.user(r.s("userId")).s("workAge")));
        if (q.s("orderBy").equals("ageHigh")) l.sort(byAge.reversed());
        if (q.s("orderBy").equals("ageLow")) l.sort(byAge);
        List<Rec> items = new ArrayList<>();
        for (Rec r : l) {
            items.add(resumeItem(r));
        }
        return Store.page(items, q, "listMap").with("unReadMessage", st.unread(q.user.s("id")))
                .with("companyAuditState", st.companyAuditState(q.user.s("id")))
                .with("listAdvertis", TradeApi.banner(st, q.s("cityName")));
    }

    private Object searchResumes(Req q) {
        String key = q.s("content", "key", "keyword");
        List<Rec> items = new ArrayList<>();
        for (Rec r : Store.newest(st.resumes)) {
            if (!st.resumeLive(r)) continue;
            if (!q.s("cityName").isEmpty() && !Store.sameCity(r.s("workCity"), q.s("cityName"))) continue;
            Rec u = st.user(r.s("userId"));
            if (!key.isEmpty() && !Store.contains(u.s("nickname"), key) && !Store.contains(r.s("positionSon"), key)
                    && !Store.contains(r.s("intro"), key) && !Store.contains(r.s("tag"), key)) continue;
            items.add(resumeItem(r));
        }
        return Store.page(items, q, "resumeList");
    }

    /** Work or education entry: every posted field is kept; no id creates one. */
    private Object saveEntry(Req q, Map<String, Rec> m, String what) {
        if (q.s("name").isEmpty()) throw new Fail("请填写" + what);
        Rec e;
        if (q.s("id").isEmpty()) {
            e = new Rec().with("id", st.newId()).with("userId", q.user.s("id"));
            m.put(e.s("id"), e);
        } else {
            e = Store.owned(m, q.s("id"), q.user, what);
        }
        for (Map.Entry<String, String> p : q.p.entrySet()) {
            if (!p.getKey().equals("id") && !p.getKey().equals("userId")) e.put(p.getKey(), p.getValue());
        }
        return null;
    }

    private Object deleteEntry(Req q, Map<String, Rec> m, String what) {
        m.remove(Store.owned(m, q.s("id"), q.user, what).s("id"));
        return null;
    }

    // ---- collections ----

    private String collectId(Rec user, String objType, String objId) {
        for (Rec c : st.collects.values()) {
            if (c.s("userId").equals(user.s("id")) && c.s("objType").equals(objType) && c.s("objId").equals(objId)) {
                return c.s("id");
            }
        }
        return "";
    }

    /** SHOUCHANG: objType "position"/"resume" + objId; a second call removes the collection. */
    private Object collect(Req q) {
        String type = q.s("objType", "type");
        String objId = q.s("objId", "id");
        if (!type.equals("position") && !type.equals("resume")) throw new Fail("收藏类型错误");
        Store.found(type.equals("position") ? st.positions : st.resumes, objId, type.equals("position") ? "职位" : "简历");
        String id = collectId(q.user, type, objId);
        if (!id.isEmpty()) {
            st.collects.remove(id);
        } else {
            Rec c = new Rec().with("id", st.newId()).with("userId", q.user.s("id")).with("objType", type)
                    .with("objId", objId).with("createTime", Store.now());
            st.collects.put(c.s("id"), c);
        }
        return null;
    }

    private Object positionCollects(Req q) {
        List<Rec> l = new ArrayList<>();
        for (Rec c : Store.newest(st.collects)) {
            Rec p = st.positions.get(c.s("objId"));
            if (!c.s("userId").equals(q.user.s("id")) || !c.s("objType").equals("position") || p == null) continue;
            l.add(positionItem(p, q).with("objId", p.s("id")).with("isSee", Store.positionLive(p) ? 1 : 0));
        }
        return Store.page(l, q, "listMap");
    }

    private Object resumeCollects(Req q) {
        List<Rec> l = new ArrayList<>();
        for (Rec c : Store.newest(st.collects)) {
            Rec r = st.resumes.get(c.s("objId"));
            if (!c.s("userId").equals(q.user.s("id")) || !c.s("objType").equals("resume") || r == null) continue;
            l.add(resumeItem(r).with("resumeUserId", r.s("userId")).with("resumeState", r.s("state"))
                    .with("isSee", st.resumeLive(r) ? 1 : 0));
        }
        return Store.page(l, q, "listMap");
    }
}
