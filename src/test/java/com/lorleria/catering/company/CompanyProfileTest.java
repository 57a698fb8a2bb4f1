/*
 * Walks a company through filling in and verifying its profile, and checks the form's own rules.
 * The Editors.PlaceGeocoder shadow answers every reverse-geocoding request with Editors.PLACE, so
 * the map step gives a known address and city. Midway the server's automatic audit is switched off
 * to hold the company under review, and audit results are then pushed by hand. The @After turns
 * automatic audit back on so later tests see companies pass.
 */
package com.lorleria.catering.company;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.my.CompanyAuditActivity;
import com.lorleria.catering.activity.my.MyCompanyActivity;
import com.lorleria.catering.fragment.BossHomeFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Editors.PlaceGeocoder.class)
public class CompanyProfileTest {

    @After
    public void reviewerPassesAgain() {
        // Runs even when the test fails, since completeAndVerifyCompany turns automatic audit off.
        Ui.server().setAutoAudit(true);
    }

    /**
     * From the home banner the company fills in logo, name, industry, size, city, map
     * address, licence and intro and submits it; it sees it under review, refused (from the "my"
     * tab, with the reason) and, once passed, the banner is gone.
     */
    @Test
    public void completeAndVerifyCompany() throws Exception {
        Activity main = Talent.company("13700000105");
        View home = Ui.fragment(main, "bosshome").getView();
        Ui.waitUntil("the verify bar", () -> home.findViewById(R.id.re_renzheng_parent).isShown());
        Ui.click(home.findViewById(R.id.tv_renzheng));
        Activity edit = Ui.next(main);
        assertEquals(MyCompanyActivity.class, edit.getClass());
        Ui.loaded(edit);
        Ui.click(edit, R.id.btn_title_right2);
        // Submitting the empty form stops first at the logo check.
        assertEquals("公司logo必传", Ui.toast());

        Ui.pickImage(edit, R.id.ll_head);
        Ui.edit(edit, R.id.re_comp_name, "海岸餐饮", R.id.re_save);
        Ui.tags(edit, R.id.re_hangye, "火锅", "烧烤");
        Ui.pick(edit, R.id.re_guimo, "100-499人");
        Ui.pick(edit, R.id.re_city, "广州");
        // The coordinates only feed the map screen; the shadowed geocoder answers PLACE for any
        // point.
        Editors.place(edit, R.id.re_addr, 23.02, 113.75);
        Ui.click(edit, R.id.re_zhizhao);
        Activity licence = Ui.next(edit);
        Ui.pickImage(licence, R.id.uplaod_imag);
        Ui.click(licence, R.id.btn_title_right2);
        Ui.returnResult(edit, licence);
        assertEquals("已添加", Ui.text(edit, R.id.tv_yinye));
        Ui.edit(edit, R.id.re_jianjie, "海鲜火锅，二十年老店", R.id.btn_title_right2);
        // After the intro is saved, et_addr shows PLACE and tv_intro shows 已添加.
        assertEquals(Arrays.asList("海岸餐饮", "100-499人", "广州", Editors.PLACE, "已添加"), Arrays.asList(
                Ui.text(edit, R.id.tv_comp_name), Ui.text(edit, R.id.tv_size), Ui.text(edit, R.id.tv_city),
                Ui.text(edit, R.id.et_addr), Ui.text(edit, R.id.tv_intro)));

        // With automatic audit off, the submitted company stays under review instead of passing at
        // once.
        Ui.server().setAutoAudit(false);
        Ui.click(edit, R.id.btn_title_right2);
        // In this dialog the button with id btn_cancel reads 允许 and is the one that lets the save
        // go on.
        TextView allow = Ui.dialog().findViewById(R.id.btn_cancel);
        assertEquals("允许", allow.getText().toString());
        Ui.click(allow);
        Ui.waitToast("公司信息保存成功");
        assertTrue(edit.isFinishing());
        // Reads the saved company from the server. The industries are joined with commas. The city
        // is the geocoded 东莞市 from the later map step, not the 广州 picked before it.
        Map<?, ?> company = (Map<?, ?>) ((Map<?, ?>) Api.post(Api.token(), "companyApi/auth/findEntityInfo.app")).get("company");
        assertEquals("火锅,烧烤", company.get("typeBusiness"));
        assertEquals("东莞市", company.get("city"));

        Ui.returnResult(main, edit);
        java.lang.reflect.Field state = BossHomeFragment.class.getDeclaredField("companyAuditState");
        state.setAccessible(true);
        Object fragment = Ui.fragment(main, "bosshome");
        // Polls BossHomeFragment's private field until it is 0, the value this wait takes as under
        // review, so the next banner tap opens the audit screen.
        Ui.waitUntil("the home to learn the company is under review", () -> state.getInt(fragment) == 0);
        Ui.click(home.findViewById(R.id.tv_renzheng));
        Activity audit = Ui.next(main);
        assertEquals(CompanyAuditActivity.class, audit.getClass());
        Ui.waitUntil("the company under review", () -> Ui.text(audit, R.id.tv_comp_name).equals("海岸餐饮"));
        assertEquals(Editors.PLACE, Ui.text(audit, R.id.et_addr));

        // Audit result 2 with a reason; the my tab's company row then opens MyCompanyActivity with
        // 审核失败 and that reason in tv_status.
        Ui.server().audit("company", (String) company.get("id"), 2, "营业执照不清晰");
        Ui.click(Editors.my(main).findViewById(R.id.re_company));
        Activity again = Ui.waitNext(main);
        assertEquals(MyCompanyActivity.class, again.getClass());
        Ui.waitUntil("the refusal", () -> Ui.text(again, R.id.tv_status).equals("审核失败：营业执照不清晰"));
        assertEquals("海岸餐饮", Ui.text(again, R.id.tv_comp_name));

        // Audit result 1 with no reason. Going back home and forcing a refresh reloads the state,
        // and the banner hides.
        Ui.server().audit("company", (String) company.get("id"), 1, "");
        Ui.click(main, R.id.main_rb_home);
        ((SmartRefreshLayout) home.findViewById(R.id.refresh_layout)).autoRefresh();
        Ui.waitUntil("no verify bar", () -> !home.findViewById(R.id.re_renzheng_parent).isShown());
    }

    /** The form's rules: one to five industries, and a licence needs an image. */
    @Test
    public void industryAndLicenceRules() {
        Activity main = Talent.company("13700000109");
        Ui.click(Editors.my(main).findViewById(R.id.re_company));
        Activity edit = Ui.waitNext(main);
        Ui.loaded(edit);
        Ui.click(edit, R.id.re_hangye);
        Activity types = Ui.next(edit);
        Ui.waitUntil("the industries", () -> Ui.findText(Ui.root(types), "中餐") != null);
        Ui.click(types, R.id.btn_title_right2);
        // Confirming with no industry chosen is refused.
        assertEquals("至少选择一项", Ui.toast());
        // Six tags are tapped but only five are kept; the sixth, 小吃, is missing from tf_tag.
        for (String tag : new String[]{"中餐", "西餐", "火锅", "快餐", "烧烤", "小吃"}) {
            Ui.clickText(Ui.root(types), tag);
        }
        Ui.click(types, R.id.btn_title_right2);
        Ui.returnResult(edit, types);
        assertEquals(5, ((android.view.ViewGroup) edit.findViewById(R.id.tf_tag)).getChildCount());
        assertTrue(Ui.findText(edit.findViewById(R.id.tf_tag), "小吃") == null);

        Ui.click(edit, R.id.re_zhizhao);
        Activity licence = Ui.next(edit);
        Ui.click(licence, R.id.btn_title_right2);
        // A licence saved without an image is refused, and the licence screen stays open.
        assertEquals("图片不能为空", Ui.toast());
        assertTrue(!licence.isFinishing());
    }
}
