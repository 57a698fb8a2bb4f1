package com.lorleria.catering.shared;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.common.myapplibrary.mzbanner.MZBannerView;
import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** This area's data set up through the server's HTTP API (as the app sends it), and its home-page helpers. */
final class Setup {
    /**
     * Static helpers only.
     */
    private Setup() {
    }

    /** A member's complete résumé (sent to review when complete). */
    static void resume(String token, String name) {
        // Profile first, then résumé; only both together make it complete and send it to review.
        Api.post(token, "userApi/auth/updateUserInfo.app", "nickname", name, "headImg", ",upload/none.png,",
                "workAge", "3年", "education", "大专");
        Api.post(token, "resumeApi/auth/updateResumeInfo.app", "state", "在职", "intro", "热爱餐饮", "tag", "勤快",
                "positionJson", "厨师", "positionSon", "中餐厨师", "workCity", "成都", "salary", "5000-8000");
    }

    /** A company's position; answers its id (the newest of the company's positions). */
    @SuppressWarnings("unchecked")
    static String position(String token, String name) {
        Api.post(token, "companyPositionApi/auth/updateEntityInfo.app", "name", name, "salaryScope", "5000-8000",
                "positionView", "厨师", "linkPhone", "13900000000", "city", "成都", "address", "春熙路1号");
        Map<String, Object> page = (Map<String, Object>) Api.post(token, "companyPositionApi/auth/findEntityList.app");
        // Index 0 is the newest only while the list answers newest first, so call this right after
        // the position is created.
        return (String) ((List<Map<String, Object>>) page.get("listMap")).get(0).get("id");
    }

    /** A company's franchise listing, paid for 30 days (so live once reviewed); answers its id. */
    @SuppressWarnings("unchecked")
    static String paidListing(String token, String name) {
        // The first post creates the listing and answers its id; the second pays for it by that
        // id.
        String id = (String) ((Map<String, Object>) Api.post(token, "companyJoinApi/auth/updateEntityInfo.app",
                "joinName", name, "money", "10-20万", "linkPhone", "13900000001")).get("id");
        Api.paid(Api.post(token, "companyJoinApi/auth/updateEntityInfo.app", "id", id, "packageId", "pj30", "payWay", "alipay"));
        return id;
    }

    /** An ad of that type on objId in the city, paid for seven days; answers its id. */
    @SuppressWarnings("unchecked")
    static String paidAd(String token, String type, String objId, String city) {
        Map<String, Object> d = (Map<String, Object>) Api.post(token, "advertisApi/auth/updateEntityInfo.app",
                "img", ",upload/ad.png,", "cityName", city, "type", type, "objId", objId);
        String id = (String) d.get("id");
        // Payment goes through Api.paid with the ad's id, as for listings.
        Api.paid(Api.post(token, "advertisApi/auth/updateEntityInfo.app", "id", id, "packageId", "pa7", "payWay", "alipay",
                "continuePay", "2"));
        return id;
    }

    /** The view with that id in the main screen's visible fragment (the home page shown). */
    static View shown(Activity main, int id) {
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            // Hidden home pages hold views with the same ids, so only a visible fragment counts.
            if (f.isVisible() && f.getView() != null && f.getView().findViewById(id) != null) {
                return f.getView().findViewById(id);
            }
        }
        // Throws rather than answering null, so a test fails here with a clear message.
        throw new AssertionError("no shown page has that view");
    }

    /** Taps every page of a banner; answers the screens (or toasts) each tap opened. */
    static List<Intent> tapBanner(Activity from, MZBannerView<?> banner) {
        ViewPager pager = banner.getViewPager();
        // ViewPager's default limit of 1 keeps only neighbouring pages; 10 makes every banner page
        // a child to tap.
        pager.setOffscreenPageLimit(10);
        // Robolectric does no layout of its own; a fixed 1080x400 size lets the pager build its
        // pages.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        Ui.idle();
        List<Intent> opened = new ArrayList<>();
        for (int i = 0; i < pager.getChildCount(); i++) {
            Ui.click(pager.getChildAt(i).findViewById(R.id.iv_banner_item));
            // Reads and consumes each tap's started intent, so the next tap's intent is read next.
            opened.add(shadowOf(from).getNextStartedActivity());
        }
        return opened;
    }
}
