package com.lorleria.catering.seeker;

import com.lorleria.catering.Api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The jobs two companies posted in 大连 before the tests (the company side's job, so sent through
 * the server's HTTP API), seeded once per server: name, type, salary, weal, experience, education,
 * lat, lon. 传菜员 is at the seeker's spot, 店长 the farthest; 店长 has a paid banner ad.
 */
final class Jobs {
    /**
     * Columns match the parameters of Seed.position: name, type, salary, weal, experience,
     * education, lat, lon. Column 0 is also the key for id().
     */
    private static final String[][] BOHAI = {
            {"店长", "管理-店长", "15000以上", "五险一金,年终奖", "5-10年", "大专", "39.2", "122.0"},
            {"凉菜师", "厨师-凉菜师", "5000-8000", "餐补", "1-3年", "高中", "38.95", "121.66"},
            {"面点师", "厨师-面点师", "5000-8000", "餐补", "1-3年", "高中", "38.94", "121.65"},
            {"中餐厨师", "厨师-中餐厨师", "10000-15000", "五险一金,包吃", "3-5年", "中专/技校", "38.93", "121.64"},
            {"点菜员", "服务员-点菜员", "5000-8000", "餐补", "1-3年", "高中", "38.92", "121.62"},
            {"收银员", "服务员-收银员", "5000-8000", "五险一金", "1-3年", "高中", "38.917", "121.618"},
            {"迎宾", "服务员-迎宾", "5000-8000", "包住", "1年以下", "高中", "38.915", "121.616"},
            {"传菜员", "服务员-传菜员", "3000-5000", "包吃,包住", "无经验", "初中及以下", "38.914", "121.614"}};
    private static final String[][] XINGHAI = {
            {"厨师长", "管理-厨师长", "10000-15000", "五险一金", "5-10年", "大专", "39.1", "121.9"},
            {"领班", "管理-领班", "8000-10000", "餐补", "3-5年", "高中", "38.97", "121.7"},
            {"火锅师傅", "厨师-火锅师傅", "8000-10000", "餐补", "3-5年", "高中", "38.96", "121.68"},
            {"烧烤师", "厨师-烧烤师", "8000-10000", "餐补", "3-5年", "高中", "38.955", "121.67"}};

    private static Map<String, String> ids;

    private Jobs() {
    }

    static synchronized void seed() {
        // A non-null map means this process has already seeded. The method is synchronized so two
        // callers cannot post the jobs twice.
        if (ids != null) return;
        ids = new HashMap<>();
        post(Seed.company("13900000201", "117", "渤海渔港"), BOHAI);
        post(Seed.company("13900000202", "117", "星海烤肉"), XINGHAI);
    }

    /** The company's positions (by name), posting them the first time the server sees it. */
    @SuppressWarnings("unchecked")
    private static void post(String token, String[][] jobs) {
        Map<String, Object> page = (Map<String, Object>) Api.post(token, "companyPositionApi/auth/findEntityList.app",
                "pageSize", "50");
        List<Map<String, Object>> have = (List<Map<String, Object>>) page.get("listMap");
        // A company with no positions gets the table posted. One that already has positions (the
        // server kept them) has their ids reused by name, so nothing is duplicated and the ad is
        // not bought again.
        if (have.isEmpty()) {
            for (String[] j : jobs) {
                ids.put(j[0], Seed.position(token, j[0], j[1], j[2], j[3], j[4], j[5], j[6], j[7]));
            }
            // Only 渤海渔港's 店长 gets the banner ad. The reference comparison holds because only the
            // two constants are ever passed in.
            if (jobs == BOHAI) Seed.paidAd(token, ids.get("店长"));
        } else {
            for (Map<String, Object> p : have) {
                ids.put((String) p.get("positionName"), (String) p.get("id"));
            }
        }
    }

    /**
     * Seeds on first use. A name in neither table gives null.
     */
    static String id(String name) {
        seed();
        return ids.get(name);
    }
}
