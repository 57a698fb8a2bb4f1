/*
 * Robolectric tests of the franchise tab as a member in 成都 sees it. Listings are seeded over the
 * server API through Seed, a member logs in, and the tests read the tab's views, filter the list
 * with its drop-down menus, or open a listing's detail and pay to consult. tab() picks the
 * franchise fragment's own view so ids shared with other tabs resolve correctly, and pick() drives
 * one filter menu and checks that it opens and closes. unpaid() resets PayTask's paid flag, which
 * the detail test sets.
 */
package com.lorleria.catering.franchise;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.attract.AttractInfoActivity;
import com.lorleria.catering.activity.attract.VideoPlayActivity;
import com.lorleria.catering.fragment.AttractFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Franchise listings on the franchise tab, as any user sees them. */
@RunWith(RobolectricTestRunner.class)
public class BrowseListingsTest {

    @After
    public void unpaid() {
        // viewListingAndPayToGetItsPhone turns payments on; clearing the flag keeps a later test's
        // payments failing by default.
        PayTask.setPaidForTest(false);
    }

    /** A live listing of a company in Chengdu (city 105), paid and passed review. */
    private static void liveListing(String phone, String name, String policy, String type, String train, String... extra) {
        // A company in city "105"; Seed.listing creates the listing with two images plus any extra
        // key/value pairs, and payListing pays it so it can go live.
        String token = Api.user(phone, "company", "105");
        Seed.payListing(token, Seed.listing(token, name, policy, type, train, "uploadFile/a1.png,uploadFile/a2.png", extra));
    }

    private static View openFranchiseTab(Activity main) {
        // main_rb_attract switches to the franchise tab; the root answered spans the whole screen,
        // including other tabs' fragments.
        Ui.click(main, R.id.main_rb_attract);
        return Ui.root(main);
    }

    /** The franchise tab's own views (other tabs use the same ids). */
    private static View tab(Activity main) {
        // Searches the attached fragments for the AttractFragment and answers its view; it throws
        // if the franchise tab has not been opened yet.
        for (Fragment f : ((FragmentActivity) main).getSupportFragmentManager().getFragments()) {
            if (f instanceof AttractFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no franchise tab");
    }

    /** The tab lists the city's live listings; the drop-down menus filter by policy, type and training. */
    @Test
    public void browseListingsFilteredByPolicyTypeAndTraining() {
        // The two live listings differ in all three filters, and the third is never paid, so it
        // must not appear at all.
        liveListing("13600000101", "蜀香火锅加盟", "免加盟费,区域保护", "个人创业", "免费培训");
        liveListing("13600000102", "巴渝小面加盟", "总部扶持", "夫妻创业", "技术培训");
        Seed.listing(Api.user("13600000103", "company", "105"), "未付款串串加盟", "区域保护", "个人创业", "免费培训", "");
        Activity main = Ui.login("13600000111", "member", "成都");
        View root = openFranchiseTab(main);
        Ui.waitUntil("the listings", () -> Ui.findText(root, "蜀香火锅加盟") != null && Ui.findText(root, "巴渝小面加盟") != null);
        assertNull("an unpaid listing is not shown", Ui.findText(root, "未付款串串加盟"));

        // Policy 区域保护 keeps 蜀香 only, because 巴渝 offers 总部扶持.
        pick(main, R.id.tv_tag1, "区域保护");
        Ui.waitUntil("the policy filter", () -> Ui.findText(root, "巴渝小面加盟") == null);
        assertNotNull(Ui.findText(root, "蜀香火锅加盟"));
        assertEquals("区域保护", ((TextView) tab(main).findViewById(R.id.tv_tag1)).getText().toString());

        // Adding type 夫妻创业 removes 蜀香 (个人创业); with both filters set, nothing matches.
        pick(main, R.id.tv_tag2, "夫妻创业");
        Ui.waitUntil("the type filter", () -> Ui.findText(root, "蜀香火锅加盟") == null);

        // Clearing the policy brings back 巴渝, which is the only 夫妻创业 listing.
        pick(main, R.id.tv_tag1, "不限");
        Ui.waitUntil("the policy filter cleared", () -> Ui.findText(root, "巴渝小面加盟") != null);
        // Training 免费培训 then removes 巴渝 (技术培训), and 蜀香 still fails the type filter, so the list
        // ends up empty.
        pick(main, R.id.tv_tag3, "免费培训");
        Ui.waitUntil("the training filter", () -> Ui.findText(root, "巴渝小面加盟") == null);
        assertNull(Ui.findText(root, "蜀香火锅加盟"));
    }

    /**
     * Taps a filter tag above the list (once the list has scrolled, the bar pinned under the header
     * covers it: its tab is tapped), then the given choice in the menu that drops down.
     */
    private static void pick(Activity main, int tag, String choice) {
        // Maps tv_tag1 to menu 0, tv_tag2 to menu 1 and any other id to menu 2.
        View items = Ui.menu(tab(main), tag == R.id.tv_tag1 ? 0 : tag == R.id.tv_tag2 ? 1 : 2);
        // The menu that has just dropped down is the application's latest popup window.
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue("the menu drops down", menu.isShowing());
        // "不限" clears a filter by tapping the menu entry labelled with that tag's heading, which
        // headOf gives.
        Ui.clickText(items, "不限".equals(choice) ? headOf(tag) : choice);
        // Choosing an entry must close the menu.
        assertTrue(!menu.isShowing());
    }

    private static String headOf(int tag) {
        // Each tag's heading, the label that clears its filter.
        return tag == R.id.tv_tag1 ? "加盟政策" : tag == R.id.tv_tag2 ? "创业类型" : "培训政策";
    }

    /**
     * A listing's detail shows its images (the viewer opens at the tapped one), video and
     * features; consulting costs money: unpaid, the app says so; paid, it shows the phone number.
     */
    @Test
    public void viewListingAndPayToGetItsPhone() {
        // The extras attach a video and its cover under the server's field names video and
        // fristImg.
        liveListing("13600000104", "锦城烤鱼加盟", "统一配送", "合伙创业", "开业指导",
                "video", "uploadFile/v1.mp4", "fristImg", "uploadFile/v1.jpg");
        Activity main = Ui.login("13600000112", "member", "成都");
        View root = openFranchiseTab(main);
        Ui.waitUntil("the listing", () -> Ui.findText(root, "锦城烤鱼加盟") != null);
        Ui.clickText(root, "锦城烤鱼加盟");
        Activity info = Ui.waitNext(main);
        assertEquals(AttractInfoActivity.class, info.getClass());
        Ui.waitUntil("the detail", () -> "锦城烤鱼加盟".equals(Ui.text(info, R.id.tv_pinpai_name)));
        // The brand line is the listing name followed by 品牌.
        assertEquals("锦城烤鱼加盟品牌", Ui.text(info, R.id.tv_attract_name));
        assertEquals("门店数量：10-50家", Ui.text(info, R.id.tv_shuliang));
        for (String feature : new String[]{"统一配送", "合伙创业", "开业指导"}) {
            assertNotNull(feature, Ui.findText(info.findViewById(R.id.tf_tag), feature));
        }

        ViewPager images = ((MZBannerView) info.findViewById(R.id.home_banner_view)).getViewPager();
        // The two image paths from liveListing give the banner two pages.
        assertEquals(2, images.getAdapter().getCount());
        Ui.click(images.getChildAt(1).findViewById(R.id.iv_banner_item));
        Dialog viewer = ShadowDialog.getLatestDialog();
        // Tapping the second image makes the viewer open at "2/2", not at the first image.
        assertNotNull("2/2 shown", Ui.findText(viewer.getWindow().getDecorView(), "2/2"));
        // Dismissing the viewer lets the waits below tell it apart from the pay dialog.
        viewer.dismiss();

        Ui.click(info, R.id.re_video_play);
        Activity video = Ui.waitNext(info);
        assertEquals(VideoPlayActivity.class, video.getClass());
        // The video screen receives the server's base URL joined to the stored path.
        assertEquals(Ui.server().baseUrl() + "uploadFile/v1.mp4", video.getIntent().getStringExtra("videoUrl"));

        Ui.click(info, R.id.tv_submit);
        Ui.waitUntil("the pay choice", () -> Ui.dialog() != viewer && Ui.dialog().isShowing());
        Dialog pay = Ui.dialog();
        assertEquals("咨询金额：¥10.00", ((TextView) pay.findViewById(R.id.tv_title)).getText().toString());
        Ui.click(pay.findViewById(R.id.tv_alipay));
        // Unpaid, the consult payment fails and the same pay dialog stays on top.
        Ui.waitToast("支付失败");
        assertTrue(Ui.dialog() == pay);

        PayTask.setPaidForTest(true);
        Ui.click(info, R.id.tv_submit);
        // After the flag is set, a new tap builds a new pay dialog, which the wait tells apart
        // from the failed one.
        Ui.waitUntil("the pay choice", () -> Ui.dialog() != pay && Ui.dialog().isShowing());
        Dialog pay2 = Ui.dialog();
        Ui.click(pay2.findViewById(R.id.tv_alipay));
        Ui.waitUntil("the phone", () -> Ui.dialog() != pay2);
        // A successful payment replaces the pay dialog with one that shows the listing's contact
        // number.
        assertNotNull(Ui.findText(Ui.dialog().getWindow().getDecorView(), "13912345678"));
    }
}
