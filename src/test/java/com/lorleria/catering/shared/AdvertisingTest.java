/*
 * Robolectric tests of banner ads, placed by a company for a listing or position and by a member
 * for a résumé, covering creation, payment, review, switching and renewal. Payment runs through
 * PayTask.setPaidForTest, which sets whether the next payment succeeds. Review outcomes come from
 * Ui.server().audit, with 1 to approve and 2 with a reason to refuse. Both flags are reset after
 * every test so the next test starts from unpaid with auto audit on.
 */
package com.lorleria.catering.shared;

import android.app.Activity;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class AdvertisingTest {

    /**
     * Resets payment success and auto audit even when a test fails partway.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
        Ui.server().setAutoAudit(true);
    }

    /**
     * Every confirmation in these flows is the shown dialog's btn_ok.
     */
    private static void confirm() {
        Ui.click(Ui.dialog().findViewById(R.id.btn_ok));
    }

    /** A company publishes a banner ad on its listing, pays for it, closes, renews and deletes it. */
    @Test
    public void publishPayAndManageAnAd() throws Exception {
        Activity main = Ui.login("13500000101", "company", "成都");
        Setup.position(Api.token(), "川菜厨师");
        Setup.paidListing(Api.token(), "蜀香小馆加盟");
        Ui.click(main, R.id.main_rb_my);
        Activity list = Ui.open(main, R.id.re_ad);
        Ui.click(list, R.id.btn_title_right2);
        Activity add = Ui.next(list);
        Ui.waitUntil("my positions", () -> Ui.findText(Ui.root(add), "川菜厨师") != null);
        // Switching to the listing tab makes the listing, not the position, the ad's target, which
        // later shows as "招商加盟".
        Ui.click(add, R.id.rb_jiamen);
        Ui.waitUntil("my listings", () -> Ui.findText(Ui.root(add), "蜀香小馆加盟") != null);
        Ui.clickText(Ui.root(add), "蜀香小馆加盟");
        Ui.pickImage(add, R.id.im_select);
        Ui.click(add, R.id.btn_title_right2);
        // Saving a new ad brings up a pay prompt, and confirming it opens the package screen.
        Ui.waitUntil("the pay prompt", () -> Ui.dialog() != null && Ui.dialog().isShowing());
        confirm();

        Activity pay = Ui.next(add);
        Ui.waitUntil("the packages", () -> Ui.findText(Ui.root(pay), "7天") != null);
        Ui.clickText(Ui.root(pay), "7天");
        Ui.click(pay, R.id.tv_submit);
        // The first submit runs with payment set to fail and expects the failure toast. Only then
        // is payment allowed and submitted again.
        Ui.waitToast("支付失败");
        PayTask.setPaidForTest(true);
        Ui.click(pay, R.id.tv_submit);
        Ui.waitUntil("payment", pay::isFinishing);
        Ui.returnResult(add, pay);
        Ui.waitUntil("the days left", () -> Ui.text(add, R.id.tv_time_day).startsWith("剩余"));
        Ui.click(add, R.id.btn_title_left);
        Ui.returnResult(list, add);
        // A 7-day package is listed as "剩余6天". Renewing with 30 days later shows "剩余36天", so the
        // days add to what remains.
        Ui.waitUntil("the live ad", () -> Ui.findText(Ui.root(list), "招商加盟 剩余6天") != null);
        assertNotNull(Ui.findText(Ui.root(list), "招商加盟：蜀香小馆加盟"));
        assertEquals("关闭", Ui.text(list, R.id.tv_item_start));

        // Closing a live ad needs confirmation, and the switch then offers "开启".
        Ui.click(list, R.id.tv_item_start);
        confirm();
        Ui.waitUntil("closed", () -> "开启".equals(Ui.text(list, R.id.tv_item_start)));

        Ui.click(list, R.id.tv_item_pay);
        Activity renew = Ui.next(list);
        assertEquals("剩余：6天", Ui.text(renew, R.id.tv_times));
        Ui.waitUntil("the packages", () -> Ui.findText(Ui.root(renew), "30天") != null);
        Ui.clickText(Ui.root(renew), "30天");
        Ui.click(renew, R.id.tv_submit);
        Ui.waitUntil("payment", renew::isFinishing);
        Ui.returnResult(list, renew);
        Ui.waitUntil("renewed", () -> Ui.findText(Ui.root(list), "招商加盟 剩余36天") != null);

        // After deleting the only ad, reopening the list shows the empty layout.
        Ui.click(list, R.id.tv_item_delete);
        confirm();
        Ui.waitToast("删除成功");
        Ui.click(list, R.id.btn_title_left);
        Activity again = Ui.open(main, R.id.re_ad);
        assertTrue(again.findViewById(R.id.layout_nodata).isShown());
    }

    /** A member's ad needs a complete, approved résumé and an image; an ad left unpaid waits in the list for a package. */
    @Test
    @SuppressWarnings("unchecked")
    public void memberAdNeedsAnApprovedResumeAndPayment() throws Exception {
        Activity main = Ui.login("13500000102", "member", "成都");
        Ui.click(main, R.id.main_rb_my);
        Activity list = Ui.open(main, R.id.re_ad);
        assertTrue(list.findViewById(R.id.layout_nodata).isShown());

        Activity add = Ui.open(list, R.id.btn_title_right2);
        // A member without a complete résumé sees "简历未完善", and saving is refused.
        assertNotNull(Ui.findText(Ui.root(add), "简历未完善"));
        Ui.click(add, R.id.btn_title_right2);
        assertEquals("请先完善简历", Ui.toast());
        Ui.click(add, R.id.btn_title_left);

        // Auto audit is turned off before the résumé is created, so it stays under review and the
        // add screen refuses with "简历审核中".
        Ui.server().setAutoAudit(false);
        Setup.resume(Api.token(), "张厨师");
        Activity waiting = Ui.open(list, R.id.btn_title_right2);
        assertNotNull(Ui.findText(Ui.root(waiting), "简历审核中"));
        Ui.click(waiting, R.id.btn_title_right2);
        assertEquals("简历审核中", Ui.toast());
        Ui.click(waiting, R.id.btn_title_left);

        Map<String, Object> resume = (Map<String, Object>) Api.post(Api.token(), "resumeApi/auth/findResumeInfo.app");
        // Once the résumé is approved, the add screen shows it by name. It then still requires an
        // image before saving.
        Ui.server().audit("resume", (String) resume.get("resumeId"), 1, "");
        Activity ready = Ui.open(list, R.id.btn_title_right2);
        assertNotNull(Ui.findText(Ui.root(ready), "张厨师"));
        Ui.click(ready, R.id.btn_title_right2);
        Ui.waitToast("请上传广告图片");
        Ui.pickImage(ready, R.id.im_select);
        Ui.click(ready, R.id.btn_title_right2);
        Ui.waitUntil("the pay prompt", () -> Ui.dialog() != null && Ui.dialog().isShowing());
        // Cancelling the pay prompt still closes the add screen and keeps the ad, which is listed
        // as "待支付" with a pay button and no on/off switch.
        Ui.click(Ui.dialog().findViewById(R.id.btn_cancel));
        assertTrue(ready.isFinishing());
        Ui.returnResult(list, ready);
        Ui.waitUntil("the unpaid ad", () -> Ui.findText(Ui.root(list), "简历 待支付") != null);
        assertNotNull(Ui.findText(Ui.root(list), "个人简历：张厨师"));
        assertEquals("去支付", Ui.text(list, R.id.tv_item_pay));
        assertFalse(list.findViewById(R.id.tv_item_start).isShown());

        Ui.click(list, R.id.tv_item_pay);
        Activity pay = Ui.next(list);
        Ui.waitUntil("the packages", () -> Ui.findText(Ui.root(pay), "90天") != null);
        // No package is selected by default, so submitting without one is refused and the screen
        // stays open.
        Ui.click(pay, R.id.tv_submit);
        assertEquals("请选择一个套餐", Ui.toast());
        assertFalse(pay.isFinishing());
    }

    /** A paid ad waits for review, shows a refusal's reason, and an ad whose target is closed can't be switched or followed. */
    @Test
    public void reviewAndClosedTargets() {
        String token = Api.user("13500000103", "company", "107");
        String position = Setup.position(token, "面点师");
        // Auto audit is turned off before the ad is paid, so it is listed as "审核中" with no switch.
        Ui.server().setAutoAudit(false);
        String ad = Setup.paidAd(token, "position_advertis", position, "杭州");
        Activity main = Ui.login("13500000103", "company", "杭州");
        Ui.click(main, R.id.main_rb_my);
        Ui.click(main, R.id.re_ad);
        Activity list = Ui.next(main);
        Ui.waitUntil("the ad", () -> Ui.findText(Ui.root(list), "职位 审核中") != null);
        assertFalse(list.findViewById(R.id.tv_item_start).isShown());

        // A refusal carries a reason. The list is refreshed by hand, and the edit screen shows the
        // reason after "审核失败：".
        Ui.server().audit("advertis", ad, 2, "图片不清晰");
        ((SmartRefreshLayout) list.findViewById(R.id.refresh_layout)).autoRefresh();
        Ui.waitUntil("the refusal", () -> Ui.findText(Ui.root(list), "职位 审核失败") != null);
        Ui.clickText(Ui.root(list), "职位 审核失败");
        Activity edit = Ui.next(list);
        Ui.waitUntil("the reason", () -> "审核失败：图片不清晰".equals(Ui.text(edit, R.id.tv_shenghe_status)));
        Ui.click(edit, R.id.btn_title_left);

        Ui.server().audit("advertis", ad, 1, "");
        // The ad is approved and its position is then hidden with isSee 0. The live ad's switch
        // answers with a dialog, and tapping its home banner shows a toast instead of the
        // position.
        Api.post(Api.token(), "companyPositionApi/auth/updateEntityState.app", "id", position, "isSee", "0");
        Ui.returnResult(list, edit);
        Ui.waitUntil("the live ad", () -> "关闭".equals(Ui.text(list, R.id.tv_item_start)));
        Ui.click(list, R.id.tv_item_start);
        assertEquals("该关联内容状态为不可见,不能进行上下架操作!", ((TextView) Ui.dialog().findViewById(R.id.tv_dialog_title)).getText().toString());

        Ui.click(list, R.id.btn_title_left);
        Ui.click(main, R.id.main_rb_home);
        ((SmartRefreshLayout) Setup.shown(main, R.id.refresh_layout)).autoRefresh();
        MZBannerView<?> banner = (MZBannerView<?>) Setup.shown(main, R.id.home_banner_view);
        // Only this ad is in the banner, so a count of 1 means the ads have loaded.
        Ui.waitUntil("the banner", () -> banner.getViewPager().getAdapter().getCount() == 1);
        Setup.tapBanner(main, banner);
        assertEquals("职位已被关闭不可查看", Ui.toast());
    }
}
