/*
 * Runs a company's résumé browsing as a user would: the home list's sort menu, position menu,
 * filter panel and paging, then opening and collecting a résumé, paying for a seeker's phone, the
 * collected list and keyword search. Each test makes its own company through Talent.company with
 * its own phone, so their server data does not mix. Lists are read from each row's username view.
 * Every check after a tap waits with Ui.waitUntil, because results come back from the server
 * later. PayTask's paid flag is set through a static call, so it is reset after each test.
 */
package com.lorleria.catering.company;

import android.app.Activity;
import android.app.Dialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;

import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.home.BossInfoActivity;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BrowseTalentTest {

    @After
    public void unpaid() {
        // Runs after every test, even a failing one, so a paid flag set in
        // viewCollectAndPayForPhone does not make a later test pay at once.
        PayTask.setPaidForTest(false);
    }

    private static List<String> rows(View root) {
        return Ui.texts(root, R.id.tv_item_username);
    }

    /** The city's résumés on the home tab; sort by work age, position menu, filter panel, paging. */
    @Test
    public void browseSortFilterAndPage() {
        Activity main = Talent.company("13700000101");
        View home = Ui.fragment(main, "bosshome").getView();
        // The first page holds ten résumés; the load-more further down adds two, for 12.
        Ui.waitUntil("the résumés", () -> rows(home).size() == 10);
        // A new company is not verified, so the verify banner shows.
        assertTrue(home.findViewById(R.id.re_renzheng_parent).isShown());

        Ui.clickText(Ui.menu(home, 0), "年限低到高");
        // Only the first five names are fixed. Their order is what the ascending sort by work age
        // must give for the seeded résumés.
        Ui.waitUntil("无经验, then 1年以下 before 1-3年", () -> rows(home).size() == 10
                && rows(home).subList(0, 5).equals(Arrays.asList("陈配送", "赵传菜", "褚咖啡", "钱迎宾", "冯烧烤")));
        Ui.clickText(Ui.menu(home, 0), "年限高到低");
        Ui.waitUntil("most experienced first", () -> rows(home).get(0).equals("王大厨") && rows(home).get(1).equals("周店长"));
        ((SmartRefreshLayout) home.findViewById(R.id.refresh_layout)).autoLoadMore();
        Ui.waitUntil("page 2", () -> rows(home).size() == 12);
        // The last row on page 2 is one of the two least experienced seekers, which shows that
        // page 2 carries on the descending order instead of starting over.
        assertTrue(Arrays.asList("赵传菜", "陈配送").contains(rows(home).get(11)));

        View positions = Ui.menu(home, 1);
        Ui.clickText(positions, "厨师");
        Ui.clickText(positions, "面点师");
        // Choosing 厨师 and then 面点师 narrows the list to exactly these two seekers, in this order,
        // and the menu's tag shows the choice.
        Ui.waitUntil("the 面点师", () -> rows(home).equals(Arrays.asList("李面点", "张面点")));
        assertEquals("面点师", ((android.widget.TextView) home.findViewById(R.id.tv_tag2)).getText().toString());
        // The menu closes after a choice, so it is opened again before the position filter is
        // reset.
        positions = Ui.menu(home, 1);
        Ui.clickText(positions, "职位");
        Ui.clickText(positions, "不限");
        Ui.waitUntil("every position", () -> rows(home).size() == 10);

        View panel = Ui.menu(home, 2);
        // The four panel tags combine, and nothing applies until menu_confirm is tapped; only one
        // seeded résumé matches them all.
        for (String tag : new String[]{"3-5年", "大专", "5000-8000", "在职-考虑机会"}) {
            Ui.clickText(panel, tag);
        }
        Ui.click(panel.findViewById(R.id.menu_confirm));
        Ui.waitUntil("the filtered résumé", () -> rows(home).equals(Collections.singletonList("李面点")));
    }

    /** Open a résumé from the home list, collect it, pay to get the seeker's phone (unpaid first). */
    @Test
    public void viewCollectAndPayForPhone() {
        Activity main = Talent.company("13700000103");
        View home = Ui.fragment(main, "bosshome").getView();
        Ui.waitUntil("the résumés", () -> rows(home).contains("褚咖啡"));
        Ui.clickText(home, "褚咖啡");
        Activity info = Ui.next(main);
        Ui.waitUntil("the résumé", () -> Ui.text(info, R.id.tv_user_name).equals("褚咖啡"));
        // Work age, education and job status, joined with " | ".
        assertEquals("1年以下 | 本科 | 在职-考虑机会", Ui.text(info, R.id.tv_user_type));
        assertEquals("咖啡师", Ui.text(info, R.id.tv_zhiwei));
        Ui.click(info, R.id.cb_boss_shouchang);
        Ui.waitUntil("collected", () -> Ui.text(info, R.id.cb_boss_shouchang).equals("已收藏"));

        // With the paid flag off, both WeChat and Alipay must end in 支付失败.
        Dialog pay = payChoice(info, null);
        assertEquals("咨询金额：¥5.00", ((TextView) pay.findViewById(R.id.tv_title)).getText().toString());
        Ui.click(pay.findViewById(R.id.tv_wechat));
        Ui.waitToast("支付失败");
        // Clearing toasts keeps the second waitToast from matching the first failure.
        ShadowToast.reset();
        // Passing the last dialog makes payChoice wait for a fresh one.
        pay = payChoice(info, pay);
        Ui.click(pay.findViewById(R.id.tv_alipay));
        Ui.waitToast("支付失败");

        PayTask.setPaidForTest(true);
        Dialog paid = payChoice(info, pay);
        Ui.click(paid.findViewById(R.id.tv_alipay));
        // Any dialog other than the pay choice means the phone dialog has replaced it; it must
        // show the phone Talent.phone gives for that seeker.
        Ui.waitUntil("the phone", () -> Ui.dialog() != paid);
        assertNotNull(Ui.findText(Ui.dialog().getWindow().getDecorView(), Talent.phone("褚咖啡")));
    }

    /** Taps 联系TA and answers the pay choice it shows (a new dialog, not the last one). */
    static Dialog payChoice(Activity screen, Dialog last) {
        Ui.click(screen, R.id.tv_lianxi);
        // Accepts only a showing dialog that is not last; with last null, the first dialog that
        // shows is taken.
        Ui.waitUntil("the pay choice", () -> Ui.dialog() != null && Ui.dialog() != last && Ui.dialog().isShowing());
        return Ui.dialog();
    }

    /** The collected résumés from the "my" tab; a closed one does not open; un-collecting there. */
    @Test
    public void collectedResumes() {
        Activity main = Talent.company("13700000104");
        // A second seeker, 韩停用, whose résumé is the closed one the test's description refers to.
        String closed = Talent.seeker("13700000213", new String[]{"韩停用", "1-3年", "高中", "3000-5000", "离职-随时到岗", "切配", "后厨帮工"}, "0");
        for (String resume : new String[]{Talent.resume("李面点"), closed, Talent.resume("周店长")}) {
            // Collects the three résumés straight through the API, in this order, rather than
            // through the screens.
            Api.post(Api.token(), "collectApi/auth/updateEntityInfo.app", "objType", "resume", "objId", resume);
        }
        Ui.click(Editors.my(main).findViewById(R.id.re_genius));
        Activity list = Ui.next(main);
        RecyclerView recycler = list.findViewById(R.id.recycler);
        Ui.waitUntil("the collected", () -> recycler.getAdapter().getItemCount() == 3);
        // The most recently collected comes first: 周店长 was collected last, then 韩停用.
        assertEquals(Arrays.asList("周店长", "韩停用"), rows(Ui.root(list)).subList(0, 2));
        Ui.clickText(Ui.root(list), "韩停用");
        assertEquals("简历信息已过期", Ui.toast());
        // The closed résumé only toasts; no screen is started.
        assertNull(shadowOf(list).getNextStartedActivity());
        Ui.clickText(Ui.root(list), "周店长");
        Activity info = Ui.next(list);
        Ui.waitUntil("the résumé", () -> Ui.text(info, R.id.cb_boss_shouchang).equals("已收藏"));
        assertEquals("店长", Ui.text(info, R.id.tv_zhiwei));
        Ui.click(info, R.id.cb_boss_shouchang);
        Ui.waitUntil("not collected", () -> Ui.text(info, R.id.cb_boss_shouchang).equals("收藏"));
        info.finish();
        // Finishing the résumé and returning its result makes the list reload without the
        // un-collected 周店长.
        Ui.returnResult(list, info);
        Ui.waitUntil("the list without it", () -> rows(Ui.root(list)).equals(Arrays.asList("韩停用", "李面点")));
    }

    /** Search résumés by keyword from the home tab and open one; an unknown word finds nothing. */
    @Test
    public void searchByKeyword() {
        Activity main = Talent.company("13700000102");
        View home = Ui.fragment(main, "bosshome").getView();
        Ui.click(home.findViewById(R.id.home_re_seach));
        Activity search = Ui.next(main);
        // Ui.focus returns the title bar's search box as an EditText.
        EditText box = Ui.focus(search, R.id.tv_head_title);
        Ui.search(box, "面点");
        View list = Ui.root(search);
        Ui.waitUntil("the results", () -> rows(list).size() == 2);
        assertTrue(rows(list).containsAll(Arrays.asList("李面点", "张面点")));
        Ui.clickText(list, "张面点");
        Activity info = Ui.next(search);
        assertEquals(BossInfoActivity.class, info.getClass());
        Ui.waitUntil("the résumé", () -> Ui.text(info, R.id.tv_user_name).equals("张面点"));

        // Searching again in the same box replaces the results; when nothing matches, the no-data
        // layout is shown.
        Ui.search(box, "寿司");
        Ui.waitUntil("no results", () -> search.findViewById(R.id.layout_nodata).isShown());
    }
}
