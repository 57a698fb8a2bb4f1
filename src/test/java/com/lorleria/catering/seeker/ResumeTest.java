/*
 * Robolectric tests that drive the job seeker's résumé screens end to end against the test server,
 * and check the stored result with direct API calls. Each test logs in with its own phone number.
 * The helpers open the résumé from the "my" tab, and save() closes an editor and passes its result
 * back. Editors are always saved through save() before the résumé's text is read, because the
 * résumé only changes after Ui.returnResult. Two tests call setAutoAudit(false), and the @After
 * method restores it.
 */
package com.lorleria.catering.seeker;

import android.Manifest;
import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.my.MyResumeActivity;
import com.lorleria.catering.activity.my.PreviewResumeActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ResumeTest {

    /**
     * Runs after every test, so a test that turned off auto audit and then failed still leaves
     * later tests on the same server with audits on.
     */
    @After
    public void reviewer() {
        Ui.server().setAutoAudit(true);
    }

    /** Saves the editor screen and hands its result back to the résumé. */
    static void save(Activity resume, Activity editor) {
        // The editor's title-bar right button saves it. The wait then requires the editor to be
        // finishing, so the result passed back comes from a completed save. A refused save keeps
        // the editor open, as editorsRefuseIncompleteInput asserts, and this wait would not end.
        Ui.click(editor, R.id.btn_title_right2);
        Ui.waitUntil("saved", editor::isFinishing);
        Ui.returnResult(resume, editor);
    }

    /**
     * The screen this opens depends on the résumé's state. buildTheResume gets MyResumeActivity
     * here, while a complete résumé opens PreviewResumeActivity (checked in
     * stateReviewOpenAndClose).
     */
    private static Activity resume(Activity main) {
        Ui.click(main, R.id.main_rb_my);
        Activity resume = Ui.open(main, R.id.re_resume);
        return resume;
    }

    /** Build the résumé: personal block, intro and tags, expectation, work and education. */
    @Test
    public void buildTheResume() throws Exception {
        // Grants camera and storage up front, so the avatar pick below runs without a permission
        // request in the way.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        Activity resume = resume(Ui.login("13900000110", "member", "大连"));
        assertEquals(MyResumeActivity.class, resume.getClass());
        assertTrue(resume.findViewById(R.id.tv_my_info).isShown());

        Activity info = Ui.open(resume, R.id.ll_userinfo);
        Ui.pickImage(info, R.id.ll_head_icon);
        Ui.edit(info, R.id.re_name, "李小厨", R.id.re_save);
        Ui.click(info, R.id.re_sex);
        // The sex choice comes from a dialog, so its option is looked up in Ui.dialog() and not in
        // the activity.
        Ui.click(Ui.dialog().findViewById(R.id.ios_sex_2));
        Ui.pick(info, R.id.re_gongzuo, "3-5年");
        Ui.pick(info, R.id.re_xueli, "中专/技校");
        save(resume, info);
        Ui.waitUntil("the name", () -> "李小厨".equals(Ui.text(resume, R.id.tv_user_name)));
        // The résumé's summary line joins work age and education with " | ". For example, picks
        // "3-5年" and "中专/技校" give "3-5年 | 中专/技校".
        assertEquals("3-5年 | 中专/技校", Ui.text(resume, R.id.tv_zhiwin));

        Activity intro = Ui.open(resume, R.id.re_info);
        Ui.type(intro, R.id.et_input, "五年中餐热菜经验");
        ViewGroup tags = intro.findViewById(R.id.tf_tag);
        // The last child of the tag flow is clicked to add a custom tag. Its dialog takes the text
        // in ed_content and is confirmed with tv_confrim.
        tags.getChildAt(tags.getChildCount() - 1).performClick();
        ((EditText) Ui.dialog().findViewById(R.id.ed_content)).setText("能吃苦");
        Ui.click(Ui.dialog().findViewById(R.id.tv_confrim));
        save(resume, intro);
        Ui.waitUntil("the intro", () -> "已填写".equals(Ui.text(resume, R.id.tv_getrenjianjie)));

        Activity expect = Ui.open(resume, R.id.re_qiuzhi);
        Activity types = Ui.open(expect, R.id.re_job);
        // The position tree loads asynchronously, so the test waits for the parent "厨师" before
        // clicking any entry.
        Ui.waitUntil("the position tree", () -> Ui.findText(Ui.root(types), "厨师") != null);
        Ui.clickText(types.findViewById(R.id.parent_recycler), "厨师");
        Ui.clickText(types.findViewById(R.id.child_recycler), "中餐厨师");
        Ui.clickText(types.findViewById(R.id.child_recycler), "面点师");
        // The submit label counts picks against a limit of three. Two children selected give "确定
        // 2/3".
        assertEquals("确定 2/3", Ui.text(types, R.id.tv_submit));
        Ui.click(types, R.id.tv_submit);
        // The type picker closes from its own submit button, not the title bar, so its result goes
        // straight to the expectation editor without save().
        Ui.returnResult(expect, types);
        assertEquals("中餐厨师、面点师", Ui.text(expect, R.id.tv_zhiwei));
        Ui.pick(expect, R.id.re_city, "大连");
        Ui.pick(expect, R.id.re_pay, "8000-10000");
        save(resume, expect);
        Ui.waitUntil("the expectation", () -> "已填写".equals(Ui.text(resume, R.id.tv_qiuzhi)));
        // Reopening the expectation editor checks that it reloads the saved positions. It is then
        // closed through save() so it leaves the stack the same way the others do.
        Activity unchanged = Ui.open(resume, R.id.re_qiuzhi);
        assertEquals("中餐厨师、面点师", Ui.text(unchanged, R.id.tv_zhiwei));
        save(resume, unchanged);

        Activity work = Ui.open(resume, R.id.re_work_hist);
        Ui.edit(work, R.id.re_comp_name, "渤海渔港", R.id.re_save);
        Ui.edit(work, R.id.re_job_name, "热菜厨师", R.id.re_save);
        // Start and end are picked as a year label and then a month label. They are stored as
        // year.month with a two-digit month, checked below as "2018.03".
        Ui.pick(work, R.id.re_start_time, "2018年", "3月");
        Ui.pick(work, R.id.re_end_time, "2021年", "6月");
        // The work-content editor is confirmed with the title-bar button rather than re_save,
        // unlike the name fields above.
        Ui.edit(work, R.id.re_work_content, "负责热菜出品", R.id.btn_title_right2);
        save(resume, work);
        Ui.waitUntil("the job", () -> Ui.texts(resume.findViewById(R.id.jinli_recycler), R.id.tv_item_name).contains("渤海渔港"));

        Activity school = Ui.open(resume, R.id.re_jiaoyu);
        Ui.edit(school, R.id.re_school, "大连烹饪学校", R.id.re_save);
        Ui.edit(school, R.id.re_major, "中式烹调", R.id.re_save);
        Ui.pick(school, R.id.re_education, "中专/技校");
        Ui.pick(school, R.id.re_start_time, "2014年", "9月");
        Ui.pick(school, R.id.re_end_time, "2017年", "6月");
        save(resume, school);
        Ui.waitUntil("the school", () -> Ui.texts(resume.findViewById(R.id.jiaoyu_recycler), R.id.tv_item_name).contains("大连烹饪学校"));

        // Reads the stored résumé straight from the server. The two picked types are stored as the
        // comma list "101,103" in positionJson and their names, comma-joined, in positionSon. The
        // screen showed the same names joined with "、".
        Map<?, ?> saved = (Map<?, ?>) Api.post(Api.token(), "resumeApi/auth/findResumeInfo.app");
        assertEquals("101,103", saved.get("positionJson"));
        assertEquals("中餐厨师,面点师", saved.get("positionSon"));
        assertEquals("2018.03", ((Map<?, ?>) ((List<?>) saved.get("workListMap")).get(0)).get("startTime"));
        assertEquals("2017.06", ((Map<?, ?>) ((List<?>) saved.get("educationListMap")).get(0)).get("endTime"));
    }

    /** The job-seeking state completes the résumé; it is previewed under review, then opened and closed. */
    @Test
    public void stateReviewOpenAndClose() {
        // With auto audit off, the completed résumé stays under review until the explicit audit
        // call further down.
        Ui.server().setAutoAudit(false);
        Activity main = Ui.login("13900000111", "member", "大连");
        // The profile and résumé fields are filled through the API, so only the job-seeking state
        // is left. That is why the status reads "未完善" before the state is picked.
        Api.post(Api.token(), "userApi/auth/updateUserInfo.app", "nickname", "王服务", "headImg", "upload/head.png",
                "workAge", "1-3年", "education", "高中", "sex", "1");
        Api.post(Api.token(), "resumeApi/auth/updateResumeInfo.app", "intro", "热情周到", "tag", "细心,守时",
                "positionJson", "201", "positionSon", "前厅服务员", "workCity", "大连", "salary", "5000-8000");
        Activity resume = resume(main);
        assertEquals("未完善", Ui.text(resume, R.id.tv_stuts));
        Ui.click(resume, R.id.re_zhuangtai);
        // The second state option in the dialog is "在职-月内到岗", which becomes the résumé's status
        // text.
        Ui.click(Ui.dialog().findViewById(R.id.tv_status2));
        Ui.waitUntil("the state", () -> "在职-月内到岗".equals(Ui.text(resume, R.id.tv_stuts)));
        Ui.click(resume, R.id.btn_title_left);
        Ui.returnResult(main, resume);
        Ui.waitUntil("under review", () -> "审核中".equals(Ui.text(main, R.id.tv_jianji_status)));

        // Now that the résumé is complete, the same entry opens the read-only preview instead of
        // the editor.
        Activity preview = Ui.open(main, R.id.re_resume);
        assertEquals(PreviewResumeActivity.class, preview.getClass());
        Ui.waitUntil("the preview", () -> "王服务".equals(Ui.text(preview, R.id.tv_user_name)));
        // The preview joins work age, education and job-seeking state with " | ".
        assertEquals("1-3年 | 高中 | 在职-月内到岗", Ui.text(preview, R.id.tv_user_type));
        assertEquals("前厅服务员", Ui.text(preview, R.id.tv_zhiwei));
        assertTrue(Ui.findText(Ui.root(preview), "守时") != null);

        Map<?, ?> mine = (Map<?, ?>) Api.post(Api.token(), "resumeApi/auth/findResumeInfo.app");
        // Audit result 1 approves the résumé, using the id read just above.
        Ui.server().audit("resume", (String) mine.get("resumeId"), 1, "");
        // Leaving the "my" tab and coming back makes it show the status after the audit. The wait
        // expects the state text in place of "审核中".
        Ui.click(main, R.id.main_rb_home);
        Ui.click(main, R.id.main_rb_my);
        Ui.waitUntil("passed", () -> "在职-月内到岗".equals(Ui.text(main, R.id.tv_jianji_status)));
        Activity open = resume(main);
        // An approved, open résumé offers "关闭简历". Closing asks for confirmation through btn_ok,
        // while reopening below needs no dialog.
        assertEquals("关闭简历", Ui.text(open, R.id.tv_submit));
        Ui.click(open, R.id.tv_submit);
        Ui.click(Ui.dialog().findViewById(R.id.btn_ok));
        Ui.waitUntil("closed", () -> "开启简历".equals(Ui.text(open, R.id.tv_submit)));
        Ui.click(open, R.id.btn_title_left);
        Ui.returnResult(main, open);
        Ui.waitUntil("closed", () -> "简历关闭，企业不可查看".equals(Ui.text(main, R.id.tv_jianji_status)));
        Activity closed = resume(main);
        Ui.click(closed, R.id.tv_submit);
        Ui.waitUntil("open", () -> "关闭简历".equals(Ui.text(closed, R.id.tv_submit)));
        // The "incomplete" hint stays hidden once the résumé is complete and reopened.
        assertFalse(closed.findViewById(R.id.tv_jianli_wanshan).isShown());
    }

    /** The editors' rules: avatar, tags, intro, expectation, at most three positions, dates in order. */
    @Test
    public void editorsRefuseIncompleteInput() {
        Activity resume = resume(Ui.login("13900000112", "member", "大连"));
        Activity info = Ui.open(resume, R.id.ll_userinfo);
        // Saving the personal block with no avatar is refused with a toast. The editor stays on
        // screen and the test simply moves on.
        Ui.click(info, R.id.btn_title_right2);
        assertEquals("头像必传", Ui.toast());

        Activity intro = Ui.open(resume, R.id.re_info);
        // An intro with no tag is refused, even though the other fields are empty as well.
        Ui.click(intro, R.id.btn_title_right2);
        assertEquals("标签至少一个", Ui.toast());

        Activity expect = Ui.open(resume, R.id.re_qiuzhi);
        Activity types = Ui.open(expect, R.id.re_job);
        Ui.waitUntil("the position tree", () -> Ui.findText(Ui.root(types), "厨师") != null);
        // Submitting the picker with nothing selected is refused.
        Ui.click(types, R.id.tv_submit);
        assertEquals("至少选一个", Ui.toast());
        // Three children under the first parent fill the limit. A fourth from a different parent
        // is refused and the counter stays "3/3", so the limit counts picks across parents.
        for (String t : new String[]{"中餐厨师", "西餐厨师", "面点师"}) {
            Ui.clickText(types.findViewById(R.id.child_recycler), t);
        }
        Ui.clickText(types.findViewById(R.id.parent_recycler), "服务员");
        Ui.clickText(types.findViewById(R.id.child_recycler), "前厅服务员");
        assertEquals("最多只能选择3个", Ui.toast());
        assertEquals("确定 3/3", Ui.text(types, R.id.tv_submit));

        Activity work = Ui.open(resume, R.id.re_work_hist);
        Ui.edit(work, R.id.re_comp_name, "渤海渔港", R.id.re_save);
        Ui.edit(work, R.id.re_job_name, "帮厨", R.id.re_save);
        Ui.pick(work, R.id.re_start_time, "2021年", "6月");
        // The end month comes before the start month. The save below is refused with a toast, and
        // the editor does not finish.
        Ui.pick(work, R.id.re_end_time, "2018年", "3月");
        Ui.edit(work, R.id.re_work_content, "切配", R.id.btn_title_right2);
        Ui.click(work, R.id.btn_title_right2);
        assertEquals("开始时间不能大于结束时间", Ui.toast());
        assertFalse(work.isFinishing());
    }

    /** Work history is kept: an entry opens with its fields, and can be deleted while another remains. */
    @Test
    public void editAndDeleteWorkHistory() {
        Activity main = Ui.login("13900000113", "member", "大连");
        // Two work entries are stored through the API. Their positionExpectType value is shown
        // later as the entry's work content.
        for (String name : new String[]{"老街火锅", "海鲜大排档"}) {
            Api.post(Api.token(), "workExperienceApi/auth/updateEntityInfo.app", "name", name, "position", "厨师",
                    "startTime", "2016.01", "endTime", "2018.01", "positionExpectType", "炒锅");
        }
        Activity resume = resume(main);
        View works = resume.findViewById(R.id.jinli_recycler);
        assertEquals(2, Ui.texts(works, R.id.tv_item_name).size());
        Ui.clickText(works, "老街火锅");
        // A list item is clicked by its text, so the editor it starts is taken with Ui.next and
        // not Ui.open.
        Activity work = Ui.next(resume);
        Ui.waitUntil("the entry", () -> "老街火锅".equals(Ui.text(work, R.id.tv_comp_name)));
        assertEquals("2018.01", Ui.text(work, R.id.tv_end_time));
        assertEquals("炒锅", Ui.text(work, R.id.tv_work_content));
        // Deleting asks for confirmation. After it, the editor finishes and its result is passed
        // back so the list drops to one entry.
        Ui.click(work, R.id.tv_delete);
        Ui.click(Ui.dialog().findViewById(R.id.btn_ok));
        Ui.waitUntil("deleted", work::isFinishing);
        Ui.returnResult(resume, work);
        Ui.waitUntil("one left", () -> Ui.texts(works, R.id.tv_item_name).size() == 1);
        Ui.clickText(works, "海鲜大排档");
        Activity last = Ui.next(resume);
        Ui.waitUntil("the entry", () -> "海鲜大排档".equals(Ui.text(last, R.id.tv_comp_name)));
        // The only remaining entry opens without a visible delete button.
        assertFalse(last.findViewById(R.id.tv_delete).isShown());
    }
}
