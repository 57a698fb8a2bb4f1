/*
 * Tests the job detail screen that a member opens from the home list: job and company fields, the
 * map and route to the address, collecting, paying for the recruiter's phone, consult records, and
 * a job its company has hidden. openJob reuses BrowseJobsTest.home and keeps the main activity so
 * later steps can switch to the my tab after the detail screen is finished. Whether a payment
 * succeeds depends on PayTask.setPaidForTest, which starts false and is reset after every test.
 * The pay and phone helpers wait for their dialogs because those open asynchronously.
 */
package com.lorleria.catering.seeker;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.home.JobInfoActivity;
import com.lorleria.catering.activity.map.NavigationActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class JobInfoTest {

    /**
     * setPaidForTest is a static call, so it is reset after each test; otherwise a test expecting
     * 支付失败 could run after one that set it to true.
     */
    @After
    public void unpaid() {
        PayTask.setPaidForTest(false);
    }

    /**
     * Set by openJob and used after the detail screen is finished, to reach the my tab.
     */
    private Activity main;

    /** Logs the member in and opens the job from the home list; answers the detail screen, loaded. */
    private JobInfoActivity openJob(String phone, String job) {
        View home = BrowseJobsTest.home(phone);
        main = (Activity) home.getContext();
        Ui.clickText(home, job);
        JobInfoActivity info = (JobInfoActivity) Ui.next(main);
        // The detail loads after the screen opens, so the test waits until the name matches the
        // job that was clicked.
        Ui.waitUntil("the job", () -> job.equals(Ui.text(info, R.id.tv_job_name)));
        return info;
    }

    private JobInfoActivity openJob(String phone) {
        return openJob(phone, "中餐厨师");
    }

    private static void pay(Activity a, int way) {
        // The dialog can exist before its content; the test waits until it is showing and has the
        // pay-way views.
        Ui.waitUntil("the pay dialog", () -> Ui.dialog() != null && Ui.dialog().isShowing()
                && Ui.dialog().findViewById(R.id.tv_alipay) != null);
        // The consult price is a fixed ¥5.00 in each payment shown here.
        assertEquals("咨询金额：¥5.00", ((TextView) Ui.dialog().findViewById(R.id.tv_title)).getText().toString());
        Ui.click(Ui.dialog().findViewById(way));
    }

    /** The number the paid answer offers to call (the dialer opens on 呼叫). */
    private static String phoneOffered() {
        // The paid answer is an AlertDialog titled 拨打电话 whose message is the number.
        Ui.waitUntil("the phone", () -> ShadowAlertDialog.getLatestAlertDialog() != null
                && ShadowAlertDialog.getLatestAlertDialog().isShowing()
                && "拨打电话".equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString()));
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    /** A job's detail and its company. */
    @Test
    public void viewJobAndCompany() {
        JobInfoActivity info = openJob("13900000103");
        assertEquals("职位：厨师/中餐厨师", Ui.text(info, R.id.tv_job_type));
        assertEquals("10000-15000", Ui.text(info, R.id.tv_job_xinzhi));
        assertEquals("3-5年 | 中专/技校 | 招3人", Ui.text(info, R.id.tv_job_flag));
        assertEquals("中餐厨师：负责日常出品", Ui.text(info, R.id.tv_miaoshu));
        assertTrue(Ui.findText(Ui.root(info), "五险一金") != null && Ui.findText(Ui.root(info), "包吃") != null);
        assertEquals("渤海渔港", Ui.text(info, R.id.tv_gongshi_name));
        assertEquals("中餐/火锅", Ui.text(info, R.id.tv_com_tag));
        assertEquals("渤海渔港，专注川味二十年", Ui.text(info, R.id.tv_com_intro));
        assertTrue(info.findViewById(R.id.job_info_but_parent).isShown());
    }

    /** Navigate to the job's address: the map pins it, a map app gets the route. */
    @Test
    public void navigateToTheAddress() {
        JobInfoActivity info = openJob("13900000104");
        NavigationActivity nav = (NavigationActivity) Ui.open(info, R.id.ll_map);
        assertEquals("辽宁省大连市中山区人民路8号", Ui.text(nav, R.id.tv_dizhi));
        // The first marker on the map sits at the job's coordinates, checked to within 1e-9.
        LatLng pin = ((MapView) nav.findViewById(R.id.map)).getMap().getMapScreenMarkers().get(0).getPosition();
        assertEquals(38.93, pin.latitude, 1e-9);
        assertEquals(121.64, pin.longitude, 1e-9);

        Ui.click(nav, R.id.tv_daohang_but);
        // With no AMap app installed, choosing it only shows a toast.
        Ui.click(Ui.dialog().findViewById(R.id.tv_gaode));
        assertEquals("你的手机中未安装高德地图", Ui.toast());

        PackageInfo gaode = new PackageInfo();
        gaode.packageName = "com.autonavi.minimap";
        // Registering the package name lets the app's install check find AMap, so the second try
        // starts a route intent.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(gaode);
        Ui.click(nav, R.id.tv_daohang_but);
        Ui.click(Ui.dialog().findViewById(R.id.tv_gaode));
        String route = shadowOf(nav).getNextStartedActivity().getDataString();
        // The route URI carries the destination as dlat/dlon, and dname holds the same address
        // shown on the screen.
        assertTrue(route, route.startsWith("androidamap://route?") && route.contains("dlat=38.93&dlon=121.64"));
        assertEquals("辽宁省大连市中山区人民路8号", Uri.parse(route).getQueryParameter("dname"));
    }

    /** Collect a job, find it among the collected jobs, and uncollect it from there. */
    @Test
    public void collectAndBrowseCollected() {
        JobInfoActivity info = openJob("13900000105");
        assertEquals("收藏", Ui.text(info, R.id.cb_job_shouchang));
        Ui.click(info, R.id.cb_job_shouchang);
        Ui.waitUntil("collected", () -> "已收藏".equals(Ui.text(info, R.id.cb_job_shouchang)));
        // The detail screen is finished so that main is in front again.
        info.finish();

        // The my tab holds the collected-jobs and consult-record rows opened below.
        Ui.click(main, R.id.main_rb_my);
        Activity collected = Ui.open(main, R.id.re_job_shouchang);
        Ui.waitUntil("the collected job", () -> Ui.findText(Ui.root(collected), "中餐厨师") != null);
        assertEquals(Arrays.asList("中餐厨师"), Ui.texts(Ui.root(collected), R.id.tv_item_name));
        Ui.clickText(Ui.root(collected), "中餐厨师");
        JobInfoActivity again = (JobInfoActivity) Ui.next(collected);
        Ui.waitUntil("collected", () -> "已收藏".equals(Ui.text(again, R.id.cb_job_shouchang)));
        Ui.click(again, R.id.cb_job_shouchang);
        Ui.waitUntil("uncollected", () -> "收藏".equals(Ui.text(again, R.id.cb_job_shouchang)));
        Ui.click(again, R.id.btn_title_left);
        // Returning the result lets the collected list reload, after which it has no rows and
        // shows the no-data layout.
        Ui.returnResult(collected, again);
        Ui.waitUntil("no collected jobs", () -> collected.findViewById(R.id.layout_nodata).isShown());
    }

    /** Pay for the recruiter's number: unpaid WeChat and Alipay are refused; paid shows it. */
    @Test
    public void payToGetThePhone() {
        JobInfoActivity info = openJob("13900000106");
        // With the paid flag false, both Alipay and WeChat payments end in the 支付失败 toast.
        Ui.click(info, R.id.tv_lianxi);
        pay(info, R.id.tv_alipay);
        Ui.waitToast("支付失败");
        Ui.click(info, R.id.tv_lianxi);
        pay(info, R.id.tv_wechat);
        Ui.waitToast("支付失败");

        PayTask.setPaidForTest(true);
        Ui.click(info, R.id.tv_lianxi);
        pay(info, R.id.tv_alipay);
        assertEquals("13900000299", phoneOffered());
        // The positive button opens the dialer with a tel: URI rather than placing the call.
        Ui.click(ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE));
        Intent dial = shadowOf(info).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:13900000299", dial.getDataString());
    }

    /** My consult records: pay again and call, open the job, delete the record. */
    @Test
    public void consultRecords() {
        JobInfoActivity info = openJob("13900000107");
        // Even a refused payment leaves a consult record, which the my tab shows below.
        Ui.click(info, R.id.tv_lianxi);
        pay(info, R.id.tv_alipay);
        Ui.waitToast("支付失败");
        info.finish();

        Ui.click(main, R.id.main_rb_my);
        Activity log = Ui.open(main, R.id.re_zixun);
        Ui.waitUntil("the record", () -> Ui.findText(Ui.root(log), "中餐厨师") != null);
        // The record's time line ends with the paid amount.
        assertTrue(Ui.text(log, R.id.tv_item_time).endsWith("  |  ￥5.00"));

        PayTask.setPaidForTest(true);
        // With the flag now true, paying again from the record offers the same number.
        Ui.click(log, R.id.tm_but);
        pay(log, R.id.tv_alipay);
        assertEquals("13900000299", phoneOffered());

        Ui.click(log, R.id.re_item_parent);
        // The job screen is started after a delay, so the test waits with peek before taking the
        // intent.
        Ui.waitUntil("the job", () -> shadowOf(log).peekNextStartedActivity() != null);
        Intent job = shadowOf(log).getNextStartedActivity();
        assertEquals(JobInfoActivity.class.getName(), job.getComponent().getClassName());
        assertEquals(Jobs.id("中餐厨师"), job.getStringExtra("id"));

        // Deleting asks for confirmation; after the toast the record is gone from the list.
        Ui.click(log, R.id.btnDelete);
        Ui.click(Ui.dialog().findViewById(R.id.btn_ok));
        Ui.waitToast("删除成功");
        assertTrue(Ui.findText(Ui.root(log), "中餐厨师") == null);
    }

    /** A job its company has since closed: neither the collected row nor the consult record opens it. */
    @Test
    public void closedJobIsRefused() {
        Jobs.seed();
        // A separate company and job are created through the API so that hiding this job leaves
        // the shared seeded jobs untouched.
        String company = Seed.company("13900000203", "117", "临海食堂");
        String id = Seed.position(company, "临时帮厨", "后厨帮工-切配工", "3000-5000", "包吃", "无经验", "高中",
                "38.99", "121.7");
        JobInfoActivity info = openJob("13900000108", "临时帮厨");
        Ui.click(info, R.id.cb_job_shouchang);
        Ui.waitUntil("collected", () -> "已收藏".equals(Ui.text(info, R.id.cb_job_shouchang)));
        Ui.click(info, R.id.tv_lianxi);
        pay(info, R.id.tv_alipay);
        Ui.waitToast("支付失败");
        info.finish();
        // The company hides the job (isSee 0) after the member has collected it and been refused
        // payment.
        Api.post(company, "companyPositionApi/auth/updateEntityState.app", "id", id, "isSee", "0");

        Ui.click(main, R.id.main_rb_my);
        Activity collected = Ui.open(main, R.id.re_job_shouchang);
        Ui.waitUntil("the collected job", () -> Ui.findText(Ui.root(collected), "临时帮厨") != null);
        Ui.clickText(Ui.root(collected), "临时帮厨");
        // The collected row refuses the hidden job with a toast and starts no activity.
        assertEquals("该职位信息已过期", Ui.toast());
        assertEquals(null, shadowOf(collected).getNextStartedActivity());

        Activity log = Ui.open(main, R.id.re_zixun);
        Ui.waitUntil("the record", () -> Ui.findText(Ui.root(log), "临时帮厨") != null);
        Ui.click(log, R.id.re_item_parent);
        // The consult record refuses it with a dialog instead of a toast, and also starts nothing.
        Ui.waitUntil("the refusal", () -> Ui.dialog().findViewById(R.id.tv_dialog_title) != null);
        assertEquals("职位信息不可见", ((TextView) Ui.dialog().findViewById(R.id.tv_dialog_title)).getText().toString());
        assertEquals(null, shadowOf(log).getNextStartedActivity());
    }
}
