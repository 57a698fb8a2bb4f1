/*
 * Robolectric test of the article tab: category tabs, opening an article in a web view, its share
 * sheet, and search. page() reads the current tab's fragment and waits until its loading overlay
 * is gone, so each tab's list is read only after it has loaded.
 */
package com.lorleria.catering.shared;

import android.app.Activity;
import android.app.Dialog;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.webkit.WebView;

import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ArticleTest {

    /** The article list of the selected category tab. */
    private static View page(Activity main) {
        // The fragment is taken from the pager's adapter at the current index, so it follows
        // whichever category tab is selected.
        ViewPager pager = main.findViewById(R.id.vp_content);
        Fragment f = ((FragmentStatePagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
        // The view must exist and no longer hold a view tagged "wating_overlay" before its text is
        // searched.
        Ui.waitUntil("the articles", () -> f.getView() != null
                && f.getView().findViewWithTag("wating_overlay") == null);
        return f.getView();
    }

    /** Read articles by category, search them, open one and share it (sharing is not available). */
    @Test
    public void readSearchOpenAndShareArticles() {
        Activity main = Ui.login("13500000121", "member", "北京");
        Ui.click(main, R.id.main_rb_consult);
        Ui.waitUntil("the categories", () -> Ui.findText(Ui.root(main), "开店指南") != null);
        assertNotNull(Ui.findText(page(main), "川菜的麻与辣"));
        Ui.clickText(main.findViewById(R.id.mi_indicator), "开店指南");
        View guide = page(main);
        assertNotNull(Ui.findText(guide, "加盟品牌如何挑选"));
        assertNull(Ui.findText(guide, "川菜的麻与辣"));

        Ui.clickText(guide, "开一家小吃店要准备什么");
        Activity article = Ui.next(main);
        String url = shadowOf((WebView) article.findViewById(R.id.web_view)).getLastLoadedUrl();
        // The article page loads a URL that ends with the login token and the article id, here
        // "a3".
        assertTrue(url, url.endsWith("?token=" + Api.token() + "&articleId=a3"));
        // Clears earlier toasts, so the null check in the loop below covers only the share clicks.
        ShadowToast.reset();
        // Each of the four share targets closes the sheet and shows no toast.
        for (int target : new int[]{R.id.ll_qq, R.id.ll_kongjian, R.id.ll_weixin, R.id.ll_pengyou}) {
            Ui.click(article, R.id.btn_title_right);
            Dialog sheet = Ui.dialog();
            assertTrue(sheet.isShowing());
            Ui.click(sheet.findViewById(target));
            assertFalse(sheet.isShowing());
            assertNull(Ui.toast());
        }

        Ui.click(main, R.id.re_seach_button);
        Activity search = Ui.next(main);
        Ui.type(search, R.id.et_search, "加盟");
        Ui.click(search, R.id.tv_search);
        Ui.loaded(search);
        assertNotNull(Ui.findText(Ui.root(search), "加盟品牌如何挑选"));
        assertNull(Ui.findText(Ui.root(search), "开一家小吃店要准备什么"));
        Ui.clickText(Ui.root(search), "加盟品牌如何挑选");
        // A search result opens its article with the id in the "id" extra, here "a4".
        assertEquals("a4", Ui.next(search).getIntent().getStringExtra("id"));
        Ui.type(search, R.id.et_search, "烧烤");
        Ui.click(search, R.id.tv_search);
        Ui.loaded(search);
        // A search with no match shows the empty layout.
        assertTrue(search.findViewById(R.id.layout_nodata).isShown());
    }
}
