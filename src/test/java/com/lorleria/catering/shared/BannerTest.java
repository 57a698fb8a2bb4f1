/*
 * Robolectric test that sets up, through the server API, three paid Guangzhou ads (on a position,
 * a franchise listing and a résumé) and a published notice banner. It then checks the home banner
 * a member sees in that city. banner() waits until the pager holds the expected page count.
 * targets() taps every page and reduces each started intent to "simple class name + key extra",
 * sorted so page order does not matter. The same four targets are asserted for the member's home
 * tab, for the attract tab and for the company's own login; each opened screen must also show its
 * content.
 */
package com.lorleria.catering.shared;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.common.myapplibrary.mzbanner.MZBannerView;
import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BannerTest {

    /** The banner of the main screen's visible page, once its home list has answered with that many ads. */
    private static MZBannerView<?> banner(Activity main, int size) {
        // Setup.shown throws an AssertionError when no visible fragment has the banner. The wait
        // requires the adapter to exist and to report exactly size pages, so a list that is still
        // loading does not pass.
        MZBannerView<?> b = (MZBannerView<?>) Setup.shown(main, R.id.home_banner_view);
        Ui.waitUntil("the banner", () -> b.getViewPager().getAdapter() != null && b.getViewPager().getAdapter().getCount() == size);
        return b;
    }

    /** "Screen id-or-userId-or-content" of each screen a tap on the banner opened, sorted; the intents go to opened. */
    private static List<String> targets(Activity main, MZBannerView<?> banner, List<Intent> opened) {
        List<String> out = new ArrayList<>();
        for (Intent i : Setup.tapBanner(main, banner)) {
            // Prefers id, then userId, then content. For example, the notice page's intent carries
            // only content, giving "WebViewActivity <p>美食节开幕</p>".
            String extra = i.getStringExtra("id") != null ? i.getStringExtra("id")
                    : i.getStringExtra("userId") != null ? i.getStringExtra("userId") : i.getStringExtra("content");
            // The regex removes everything up to the last dot, so "…activity.JobInfoActivity"
            // becomes "JobInfoActivity".
            out.add(i.getComponent().getClassName().replaceAll(".*\\.", "") + " " + extra);
            opened.add(i);
        }
        // Sorting makes the result independent of the order the pages sit in. The expected list is
        // written already sorted (Attract, Boss, Job, WebView).
        Collections.sort(out);
        return out;
    }

    @SuppressWarnings("unchecked")
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // The cast is unchecked because Class.forName gives a Class<?>. The activity is started
        // with the tap's own intent, so it gets the same extras.
        return Ui.start((Class<? extends Activity>) Class.forName(intent.getComponent().getClassName()), intent);
    }

    /** Live ads of a city show on the three home pages; each tap opens its target. */
    @Test
    @SuppressWarnings("unchecked")
    public void bannerAdsOpenTheirTargets() throws Exception {
        String boss = Api.user("13500000111", "company", "103");
        String position = Setup.position(boss, "火锅店长");
        String join = Setup.paidListing(boss, "山城火锅加盟");
        Setup.paidAd(boss, "position_advertis", position, "广州");
        Setup.paidAd(boss, "join_advertis", join, "广州");
        String seeker = Api.user("13500000112", "member", "103");
        Setup.resume(seeker, "李师傅");
        // The résumé ad points at resumeId, but the expected BossInfoActivity extra is
        // resumeUserId. Tapping that page therefore opens the screen by the seeker's user id.
        Map<String, Object> resume = (Map<String, Object>) Api.post(seeker, "resumeApi/auth/findResumeInfo.app");
        Setup.paidAd(seeker, "resume_advertis", (String) resume.get("resumeId"), "广州");
        Ui.server().publishBanner("广州", ",upload/notice.png,", "<p>美食节开幕</p>", 3);
        List<String> expected = new ArrayList<>(Arrays.asList("AttractInfoActivity " + join,
                "BossInfoActivity " + resume.get("resumeUserId"), "JobInfoActivity " + position,
                "WebViewActivity <p>美食节开幕</p>"));

        Activity main = Ui.login("13500000113", "member", "广州");
        List<Intent> opened = new ArrayList<>();
        // Four pages: the three paid ads plus the published notice.
        assertEquals(expected, targets(main, banner(main, 4), opened));
        for (Intent i : opened) {
            Activity target = open(i);
            // Text each target must show. The notice screen is matched on its "详情" title, and its
            // WebView content is checked below instead.
            String shows = i.getComponent().getClassName().endsWith("JobInfoActivity") ? "火锅店长"
                    : i.getComponent().getClassName().endsWith("AttractInfoActivity") ? "山城火锅加盟"
                    : i.getComponent().getClassName().endsWith("BossInfoActivity") ? "李师傅" : "详情";
            Ui.waitUntil(shows, () -> Ui.findText(Ui.root(target), shows) != null);
            if (shows.equals("详情")) {
                WebView web = target.findViewById(R.id.web_view);
                assertTrue(shadowOf(web).getLastLoadDataWithBaseURL().data.contains("美食节开幕"));
            }
        }
        // The attract tab's page carries its own banner, which must list the same targets.
        Ui.click(main, R.id.main_rb_attract);
        assertEquals(expected, targets(main, banner(main, 4), new ArrayList<>()));

        ShadowToast.reset();
        Activity company = Ui.login("13500000111", "company", "广州");
        // The company logs in to the same city, so it gets the same city-wide banner as the
        // member.
        assertEquals(expected, targets(company, banner(company, 4), new ArrayList<>()));
    }
}
