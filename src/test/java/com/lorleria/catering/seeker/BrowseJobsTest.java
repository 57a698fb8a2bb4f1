/*
 * Tests the member's job home screen through Robolectric: the list of the selected city, the
 * banner, the sort menu, the position menu, the filter panel, paging and keyword search. home()
 * grants the location and storage permissions, logs in, simulates a location fix and waits for the
 * first rows. JobInfoTest reuses it. The last test skips those grants to show that the distance
 * sort is then refused while the list still loads.
 */
package com.lorleria.catering.seeker;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.widget.EditText;

import com.common.myapplibrary.mzbanner.MZBannerView;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.home.JobInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseJobsTest {

    /** Logs a member in to 大连 with location allowed and a fix at 人民路; answers the home tab's view. */
    static View home(String phone) {
        Application app = RuntimeEnvironment.getApplication();
        // Location is granted here so the distance sort at 492 is accepted;
        // distanceSortNeedsALocation grants nothing and gets a refusal.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Jobs.seed();
        Activity main = Ui.login(phone, "member", "大连");
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(38.914);
        here.setLongitude(121.614);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(here);
        View root = Ui.fragment(main, "jobhome").getView();
        // Waits only until at least one row is shown; callers check the exact count.
        Ui.waitUntil("the job list", () -> !Ui.texts(root, R.id.tv_item_name).isEmpty());
        return root;
    }

    private static List<String> rows(View home) {
        return Ui.texts(home, R.id.tv_item_name);
    }

    /**
     * Polls until the row names equal the expected list exactly, order included.
     */
    private static void waitRows(View home, List<String> want) {
        Ui.waitUntil("rows " + want, () -> rows(home).equals(want));
    }

    /** The city's jobs with the banner; sort, position menu, filter panel and paging. */
    @Test
    public void browseSortFilterAndPage() {
        View home = home("13900000101");
        // A page holds 10 rows; loading more at 495 brings the total to 12, so page 2 has 2 rows.
        assertEquals(10, rows(home).size());
        assertEquals("大连", ((android.widget.TextView) home.findViewById(R.id.tv_city_name)).getText().toString());

        MZBannerView<?> banner = home.findViewById(R.id.home_banner_view);
        android.support.v4.view.ViewPager pager = banner.getViewPager();
        // The banner's pager is measured and the looper idled so that pager.getChildAt(0) is a
        // laid-out page whose image can be clicked.
        pager.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY));
        Ui.idle();
        Activity main = (Activity) home.getContext();
        Ui.click(pager.getChildAt(0).findViewById(R.id.iv_banner_item));
        Activity ad = Ui.next(main);
        assertEquals(JobInfoActivity.class, ad.getClass());
        // The first banner item opens the detail of the 店长 job by its id.
        assertEquals(Jobs.id("店长"), ad.getIntent().getStringExtra("id"));

        Ui.clickText(Ui.menu(home, 0), "月薪高到低");
        Ui.waitUntil("highest pay first", () -> rows(home).get(0).equals("店长"));
        Ui.clickText(Ui.menu(home, 0), "月薪低到高");
        Ui.waitUntil("lowest pay first", () -> rows(home).get(0).equals("传菜员"));
        Ui.clickText(Ui.menu(home, 0), "距离近到远");
        // Nearest first from the simulated fix; 店长 is not on the first page in this order.
        waitRows(home, Arrays.asList("传菜员", "迎宾", "收银员", "点菜员", "中餐厨师", "面点师", "凉菜师", "烧烤师", "火锅师傅", "领班"));

        ((SmartRefreshLayout) home.findViewById(R.id.refresh_layout)).autoLoadMore();
        Ui.waitUntil("page 2", () -> rows(home).size() == 12);
        // In distance order, 店长 is the last row of page 2 (index 11).
        assertEquals("店长", rows(home).get(11));

        View positions = Ui.menu(home, 1);
        // Choosing the 服务员 category and then its 传菜员 entry narrows the list to that single job.
        Ui.clickText(positions, "服务员");
        Ui.clickText(positions, "传菜员");
        waitRows(home, Collections.singletonList("传菜员"));
        positions = Ui.menu(home, 1);
        Ui.clickText(positions, "服务员");
        // 不限 under 服务员 keeps the whole category: four rows, still in distance order.
        Ui.clickText(positions, "不限");
        waitRows(home, Arrays.asList("传菜员", "迎宾", "收银员", "点菜员"));

        View panel = Ui.menu(home, 2);
        // The four filter tags are combined and applied only on menu_confirm; 迎宾 is the single job
        // matching all of them.
        for (String tag : new String[]{"5000-8000", "包住", "1年以下", "高中"}) {
            Ui.clickText(panel, tag);
        }
        Ui.click(panel.findViewById(R.id.menu_confirm));
        waitRows(home, Collections.singletonList("迎宾"));
    }

    /** Search jobs by keyword from the home page, open one; an unknown word finds nothing. */
    @Test
    public void searchByKeyword() {
        View home = home("13900000102");
        Activity main = (Activity) home.getContext();
        Ui.click(home.findViewById(R.id.home_re_seach));
        Activity search = Ui.next(main);
        EditText box = Ui.focus(search, R.id.tv_head_title);
        // An empty keyword is refused with a toast.
        Ui.search(box, "");
        assertEquals("请输入关键词", Ui.toast());

        Ui.search(box, "星海烤肉");
        View list = Ui.root(search);
        android.support.v7.widget.RecyclerView found = search.findViewById(R.id.recycler);
        // The keyword matches 4 jobs; only the first two rows and the first address are checked.
        Ui.waitUntil("the results", () -> found.getAdapter().getItemCount() == 4);
        assertEquals(Arrays.asList("烧烤师", "火锅师傅"), rows(list).subList(0, 2));
        assertEquals("星海烤肉", Ui.texts(list, R.id.tv_item_job_dizhi).get(0));
        Ui.clickText(list, "火锅师傅");
        assertEquals(Jobs.id("火锅师傅"), Ui.next(search).getIntent().getStringExtra("id"));

        Ui.search(box, "寿司之神");
        // A keyword with no match shows the no-data layout and leaves no rows.
        Ui.waitUntil("no results", () -> search.findViewById(R.id.layout_nodata).isShown());
        assertTrue(rows(list).isEmpty());
    }

    /** Without a location the distance sort is refused, and the list still loads. */
    @Test
    public void distanceSortNeedsALocation() {
        // No permission is granted here, unlike in home(), so the list loads but the distance sort
        // only shows a toast.
        Jobs.seed();
        Activity main = Ui.login("13900000109", "member", "大连");
        View home = Ui.fragment(main, "jobhome").getView();
        Ui.waitUntil("the job list", () -> rows(home).size() == 10);
        Ui.clickText(Ui.menu(home, 0), "距离近到远");
        assertEquals("请打开定位权限", Ui.toast());
    }
}
