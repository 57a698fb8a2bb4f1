/*
 * Robolectric tests of a company's own franchise listings: paying and renewing packages, following
 * review states, closing, reopening and deleting listings, and reading consult records. Listings
 * are seeded over the server API through Seed and Api, the company logs in in 成都, and
 * Franchise.myListings opens its listings screen, where Franchise.row finds a listing's row in a
 * status tab. The tests switch payments on, turn auto-audit off and move the server clock; reset()
 * restores the first two, and the clock is restored in a finally block.
 */
package com.lorleria.catering.franchise;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.common.myapplibrary.mzbanner.MZBannerView;
import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.attract.AttractInfoActivity;
import com.lorleria.catering.activity.my.ApplyListActivity;
import com.lorleria.catering.activity.my.AttractActivity;
import com.lorleria.catering.activity.my.AttractStatusActivity;
import com.lorleria.catering.activity.my.PaymentActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.lorleria.catering.franchise.Franchise.confirm;
import static com.lorleria.catering.franchise.Franchise.row;
import static com.lorleria.catering.franchise.Franchise.text;

/** A company's own listings, their packages, review states and consult records. */
@RunWith(RobolectricTestRunner.class)
public class ManageListingsTest {

    @After
    public void reset() {
        // Puts back the switches payPackageAndFollowReview changes, even if the test fails before
        // its end.
        PayTask.setPaidForTest(false);
        Ui.server().setAutoAudit(true);
    }

    private static Activity myListings(String phone) {
        // Logs the company in with city 成都 and opens its listings from the "my" tab.
        return Franchise.myListings(Ui.login(phone, "company", "成都"));
    }

    /** Pay a listing's package (unpaid first: the app says so), then follow it through review. */
    @Test
    public void payPackageAndFollowReview() {
        String token = Api.user("13600000131", "company", "105");
        // The listing is created but never paid, so it starts in the unpaid tab (ll_statu2).
        String id = Seed.listing(token, "待付款烤肉加盟", "区域保护", "个人创业", "免费培训", "uploadFile/b1.png,uploadFile/b2.png");
        Activity attract = myListings("13600000131");
        View r = row(attract, R.id.ll_statu2, "待付款烤肉加盟");
        assertEquals("待付款", text(r, R.id.tv_item_status));
        Ui.click(r.findViewById(R.id.tv_pay));
        Activity pay = Ui.waitNext(attract);
        assertEquals(PaymentActivity.class, pay.getClass());
        View root = pay.getWindow().getDecorView();
        // The 90天 package marks that the package list has loaded.
        Ui.waitUntil("the packages", () -> Ui.findText(root, "90天") != null);
        Ui.click(pay, R.id.tv_submit);
        // Submitting with no package chosen only shows a toast.
        assertEquals("请选择一个套餐", Ui.toast());
        Ui.clickText(root, "30天");
        Ui.click(pay, R.id.tv_submit);
        Ui.waitToast("支付失败");
        // Remembers the toast count so the wait below notices a new toast even though its text
        // repeats 支付失败.
        int toasts = ShadowToast.shownToastCount();
        Ui.click(pay, R.id.rb_wechat_pay); // without the WeChat app nothing can be paid either
        Ui.click(pay, R.id.tv_submit);
        Ui.waitUntil("the WeChat answer", () -> ShadowToast.shownToastCount() > toasts);
        assertEquals("支付失败", Ui.toast());
        // Switching back to Alipay lets the paid submit below go through PayTask.
        Ui.click(pay, R.id.rb_alipay);
        // After the failed attempts the server still records the listing as unpaid (payState 0).
        assertEquals(0, Seed.detail(Api.token(), id).get("payState").getAsInt());

        PayTask.setPaidForTest(true);
        // With auto-audit off the paid listing stays under review until the test audits it.
        Ui.server().setAutoAudit(false);
        Ui.click(pay, R.id.tv_submit);
        // A successful payment finishes the payment screen and opens AttractStatusActivity.
        Ui.waitUntil("the review screen", pay::isFinishing);
        assertEquals("支付成功", Ui.toast());
        Activity status = Ui.waitNext(pay);
        assertEquals(AttractStatusActivity.class, status.getClass());
        Ui.waitUntil("the listing", () -> "待付款烤肉加盟".equals(Ui.text(status, R.id.tv_pinpai_name)));
        ViewPager images = ((MZBannerView) status.findViewById(R.id.home_banner_view)).getViewPager();
        Ui.click(images.getChildAt(1).findViewById(R.id.iv_banner_item));
        assertNotNull("the viewer opens at the tapped image", Ui.findText(Ui.dialog().getWindow().getDecorView(), "2/2"));
        Ui.dialog().dismiss();

        // Going back from the status screen opens a new AttractActivity, so the test uses that one
        // instead of the first.
        status.onBackPressed();
        Activity again = Ui.waitNext(status);
        assertEquals(AttractActivity.class, again.getClass());
        assertEquals("审核中", text(row(again, R.id.ll_statu3, "待付款烤肉加盟"), R.id.tv_item_status));
        // Passing review (state 1) moves the listing to the live tab, ll_statu4.
        Ui.server().audit("join", id, 1, "");
        r = row(again, R.id.ll_statu4, "待付款烤肉加盟");
        // A 30-day package may show 29 or 30 days depending on how the time left rounds.
        assertTrue(text(r, R.id.tv_item_status).matches("剩余(29|30)天"));

        // renewing adds the package's days to the time left
        assertEquals("续费", text(r, R.id.tv_pay));
        Ui.click(r.findViewById(R.id.tv_pay));
        Activity renew = Ui.waitNext(again);
        assertTrue(Ui.text(renew, R.id.tv_times).matches("剩余：(29|30)天"));
        Ui.waitUntil("the packages", () -> Ui.findText(renew.getWindow().getDecorView(), "30天") != null);
        Ui.clickText(renew.getWindow().getDecorView(), "30天");
        Ui.click(renew, R.id.tv_submit);
        Ui.waitUntil("paid", renew::isFinishing);
        Ui.returnResult(again, renew);
        // Renewing adds another 30 days: 29 or 30 left plus 30 gives 59 or 60.
        Ui.waitUntil("renewed", () -> text(row(again, "待付款烤肉加盟"), R.id.tv_item_status).matches("剩余(59|60)天"));
    }

    /** Listings by state; close and open a live one, delete an unpaid one. */
    @Test
    public void manageListingsByState() {
        String token = Api.user("13600000141", "company", "105");
        String live = Seed.listing(token, "在投羊肉粉加盟", "区域保护", "个人创业", "免费培训", "uploadFile/c1.png");
        // Only this listing is paid, so only it can be live; the second stays unpaid.
        Seed.payListing(token, live);
        Seed.listing(token, "没付款甜品加盟", "总部扶持", "夫妻创业", "技术培训", "uploadFile/c2.png");
        Activity attract = myListings("13600000141");
        View all = attract.findViewById(R.id.vp_content);
        // Without a tab click the first tab, which lists every state, is shown.
        View r = row(attract, "在投羊肉粉加盟"); // the first tab: all
        assertNotNull(Ui.findText(all, "没付款甜品加盟"));
        assertEquals("关闭", text(r, R.id.tv_open));
        Ui.click(r.findViewById(R.id.tv_open));
        confirm("是否关闭");
        Ui.waitUntil("closed", () -> "开启".equals(text(row(attract, "在投羊肉粉加盟"), R.id.tv_open)));
        // One token is read once and used for both server checks of the isSee flag.
        String now = Api.token();
        // Closing sets isSee to 0 on the server; reopening (no question asked) sets it back to 1.
        assertEquals(0, Seed.detail(now, live).get("isSee").getAsInt());
        Ui.click(row(attract, "在投羊肉粉加盟").findViewById(R.id.tv_open));
        Ui.waitUntil("open", () -> "关闭".equals(text(row(attract, "在投羊肉粉加盟"), R.id.tv_open)));
        assertEquals(1, Seed.detail(now, live).get("isSee").getAsInt());

        row(attract, R.id.ll_statu4, "在投羊肉粉加盟");
        // All tabs share the vp_content container, so after switching to the live tab the unpaid
        // listing must be gone from it.
        assertNull("an unpaid listing is not live", Ui.findText(all, "没付款甜品加盟"));
        r = row(attract, R.id.ll_statu2, "没付款甜品加盟");
        assertEquals("待付款", text(r, R.id.tv_item_status));
        Ui.click(r.findViewById(R.id.tv_delete));
        confirm("是否删除");
        Ui.waitUntil("deleted", () -> Ui.findText(all, "没付款甜品加盟") == null);
        Ui.click(attract, R.id.ll_statu1);
        // Returning to the all tab reloads it: the live listing stays and the deleted one does not
        // come back.
        Ui.waitUntil("the list reloaded", () -> Ui.findText(all, "在投羊肉粉加盟") != null && Ui.findText(all, "没付款甜品加盟") == null);

        // once its 30 days have run out on the server, the live listing is expired and no longer live
        Ui.server().advanceDays(31);
        try {
            // Moving the server clock past the 30-day package puts the listing in the expired tab
            // (ll_statu5).
            row(attract, R.id.ll_statu5, "在投羊肉粉加盟");
            Ui.click(attract, R.id.ll_statu4); // its list still shows the listing until it reloads
            Ui.waitUntil("gone from the live tab", () -> Ui.findText(all, "在投羊肉粉加盟") == null);
        } finally {
            // Moves the clock back even when an assertion fails, so later tests see the usual
            // dates.
            Ui.server().advanceDays(-31);
        }
    }

    /** The consult records of my listing, from its editor; a record opens the listing. Emptying a feature group is a change. */
    @Test
    public void consultRecordsOfMyListing() {
        String token = Api.user("13600000151", "company", "105");
        String id = Seed.listing(token, "被咨询面馆加盟", "区域保护", "个人创业", "免费培训", "uploadFile/d1.png");
        Seed.payListing(token, id);
        // One member pays to consult through Seed.consult; a second only saves a consult log
        // without paying.
        Seed.consult(Api.user("13600000152", "member", "105"), id);
        Api.post(Api.user("13600000153", "member", "105"), "consultLogApi/auth/saveConsultLog.app", "objType",
                "join_consult", "objId", id, "payWay", "alipay"); // opened the payment, did not pay
        Activity attract = myListings("13600000151");
        // Tapping the row's content opens the listing's editor form.
        Ui.click(row(attract, R.id.ll_statu4, "被咨询面馆加盟").findViewById(R.id.ll_item_content));
        Activity form = Ui.waitNext(attract);
        Ui.waitUntil("the listing", () -> form.findViewById(R.id.tv_apply).isShown());
        Activity features = Ui.open(form, R.id.re_teian);
        // Tapping 区域保护, the listing's only policy, deselects it and leaves that feature group
        // empty.
        Ui.clickText(features.findViewById(R.id.tf_zhenche_tag), "区域保护");
        Ui.click(features, R.id.btn_title_right2);
        Ui.returnResult(form, features);
        // Saving that change makes the app warn that the listing will be reviewed again.
        Ui.click(form, R.id.btn_title_right2);
        Ui.waitUntil("the review question", () -> Ui.dialog() != null && Ui.dialog().isShowing()
                && Ui.findText(Ui.dialog().getWindow().getDecorView(), "信息已修改提交后将重新审核，是否提交") != null);
        // Cancelling leaves the listing unchanged and live for the rest of the test.
        Ui.click(Ui.dialog().findViewById(R.id.btn_cancel));
        Ui.click(form, R.id.tv_apply);
        Activity records = Ui.waitNext(form);
        assertEquals(ApplyListActivity.class, records.getClass());
        View root = records.getWindow().getDecorView();
        Ui.waitUntil("the record", () -> Ui.findText(root, "用户0152") != null);
        // Only the paying member appears; the unpaid log does not.
        assertEquals("only the paid consult", Collections.singletonList("用户0152"), Ui.texts(root, R.id.tv_item_name));
        assertNotNull(Ui.findText(root, "咨询时间："));
        Ui.clickText(root, "用户0152");
        Activity info = Ui.waitNext(records);
        assertEquals(AttractInfoActivity.class, info.getClass());
        Ui.waitUntil("the listing", () -> "被咨询面馆加盟".equals(Ui.text(info, R.id.tv_pinpai_name)));
        // On its owner's own listing, the consult button is hidden.
        assertTrue("no consult of one's own listing", !info.findViewById(R.id.tv_submit).isShown());
    }
}
