package com.lorleria.catering.seeker;

import com.lorleria.catering.Api;

import java.util.List;
import java.util.Map;

/** The companies of 大连 and their jobs (the company side, so set up through the server's HTTP API as the app sends it). */
final class Seed {
    private Seed() {
    }

    /** A company user (SMS code login, role, city id) with a company profile; answers the token. */
    static String company(String phone, String cityId, String name) {
        // Api.user logs in by SMS code with the given role and city id, and returns the token.
        String token = Api.user(phone, "company", cityId);
        // Business types are wrapped in leading and trailing commas, the same form positionView
        // uses below.
        Api.post(token, "companyApi/auth/updateEntityInfo.app", "name", name, "typeBusiness", ",中餐,火锅,",
                "size", "50-100人", "intro", name + "，专注川味二十年", "city", "大连", "logo", "upload/logo.png");
        return token;
    }

    /** A live position in 大连 (name, "parent-child" type, salary, weal, exp, education, lat, lon); answers its id. */
    @SuppressWarnings("unchecked")
    static String position(String token, String name, String type, String salary, String weal, String exp,
                           String education, String lat, String lon) {
        Api.post(token, "companyPositionApi/auth/updateEntityInfo.app", "name", name, "positionJson", name,
                "positionView", "," + type + ",", "province", "辽宁省", "city", "大连", "area", "中山区",
                "address", "辽宁省大连市中山区人民路8号", "lat", lat, "lon", lon, "linkPhone", "13900000299",
                "salaryScope", salary, "personNumber", "3", "expRequire", exp, "education", education,
                "weal", weal, "description", name + "：负责日常出品");
        // The id is taken from the first entry of the list, so this assumes the server lists the
        // newest position first.
        Map<String, Object> page = (Map<String, Object>) Api.post(token, "companyPositionApi/auth/findEntityList.app");
        return (String) ((List<Map<String, Object>>) page.get("listMap")).get(0).get("id");
    }

    /** A banner ad on the position in 大连, paid for seven days (as Alipay's notify does). */
    @SuppressWarnings("unchecked")
    static void paidAd(String token, String positionId) {
        // The first call creates the ad unpaid and returns its id. The second picks package pa7
        // and the pay method.
        Map<String, Object> d = (Map<String, Object>) Api.post(token, "advertisApi/auth/updateEntityInfo.app",
                "img", ",upload/ad.png,", "cityName", "大连", "type", "position_advertis", "objId", positionId);
        // Api.paid completes the payment the way the payment notification would, with no app
        // involved.
        Api.paid(Api.post(token, "advertisApi/auth/updateEntityInfo.app",
                "id", (String) d.get("id"), "packageId", "pa7", "payWay", "alipay", "continuePay", "2"));
    }
}
