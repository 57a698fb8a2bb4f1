/*
 * Robolectric tests that drive the company side's job-post screens through the Ui helpers and
 * check the results both on screen and against the server through Api. Each test logs in its own
 * company with Talent.company, may seed a post straight over the server API with post(), then
 * opens the post manager from the "my" tab and walks an add, edit, review or consult flow. The
 * tests change two shared switches, the server's auto-audit and PayTask's paid flag, and reset()
 * puts both back after every test. The config installs Editors.PlaceGeocoder as a shadow for the
 * location picker.
 */
package com.lorleria.catering.company;

import android.app.Activity;
import android.app.Dialog;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.my.AddPositionActivity;
import com.lorleria.catering.activity.my.ConsultListActivity;
import com.lorleria.catering.activity.my.JobInfoStatusActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = Editors.PlaceGeocoder.class)
public class PositionsTest {

    @After
    public void reset() {
        // Restores the defaults that editedAndRefusedPosts and consultersOfAPost change, so a test
        // that stops midway does not leave a later test with auto-audit off or payments
        // succeeding.
        Ui.server().setAutoAudit(true);
        PayTask.setPaidForTest(false);
    }

    /** The company's job-post manager, opened from the "my" tab. */
    private static Activity manager(Activity main) {
        // Editors.my switches to the "my" tab; tapping re_position there opens the manager, and
        // Ui.open answers that new activity.
        Editors.my(main);
        return Ui.open(main, R.id.re_position);
    }

    private static List<String> rows(Activity screen, int id) {
        // Collects the texts of every view with this id under the screen's root; the tests treat
        // index 0 as the first list row.
        return Ui.texts(Ui.root(screen), id);
    }

    /** The welfare tags the post screen shows. */
    private static List<String> tags(Activity post) {
        List<String> out = new ArrayList<>();
        ViewGroup flow = post.findViewById(R.id.tf_tag);
        // Each child of the tf_tag flow layout is one tag, read through its first text, so the
        // list keeps the children's order.
        for (int i = 0; i < flow.getChildCount(); i++) {
            out.add(Editors.firstText(flow.getChildAt(i)));
        }
        return out;
    }

    /** A post the company saved before (sent as AddPositionActivity sends it); answers its id. */
    @SuppressWarnings("unchecked")
    private static String post(String name) {
        // Sends the same fields as the add screen so the post matches one made in the app;
        // positionJson receives the name as well.
        Api.post(Api.token(), "companyPositionApi/auth/updateEntityInfo.app", "name", name, "positionJson", name,
                "positionView", "厨师-面点师", "province", "广东省", "city", "东莞市", "area", "南城区", "address", Editors.PLACE,
                "lat", "23.02", "lon", "113.75", "linkPhone", "13700000199", "salaryScope", "5000-8000", "personNumber", "1",
                "expRequire", "1-3年", "education", "高中", "weal", "包吃", "description", name + "的工作");
        // Takes entry 0 of the company's list, so the answered id belongs to this post only while
        // the company has no other post; each test uses its own phone for that reason.
        Map<String, Object> page = (Map<String, Object>) Api.post(Api.token(), "companyPositionApi/auth/findEntityList.app");
        return (String) ((List<Map<String, Object>>) page.get("listMap")).get(0).get("id");
    }

    /** Add a post with every field, see it by state, edit its welfare, close it, delete it. */
    @Test
    public void manageJobPosts() throws Exception {
        // A phone number of its own keeps this company's posts apart from the other tests' posts.
        Activity main = Talent.company("13700000106");
        Activity manager = manager(main);
        Activity add = Ui.open(manager, R.id.btn_title_right2);
        // Ui.edit names the button that saves each sub-screen: re_save for most fields,
        // btn_title_right2 for the description.
        Ui.edit(add, R.id.re_position_name, "面点主管", R.id.re_save);
        Ui.pick(add, R.id.re_position_type, "厨师", "面点师");
        Editors.place(add, R.id.re_location, 23.02, 113.75);
        Ui.edit(add, R.id.re_phone, "13700000106", R.id.re_save);
        Ui.pick(add, R.id.re_xinzhi, "8000-10000");
        Ui.edit(add, R.id.re_zhaoping, "2", R.id.re_save);
        Ui.pick(add, R.id.re_jinyan, "3-5年");
        Ui.pick(add, R.id.re_xueli, "大专");
        Ui.tags(add, R.id.re_fuli, "包吃", "包住");
        Ui.edit(add, R.id.re_jianjie, "负责面点出品", R.id.btn_title_right2);
        // Submits the whole post; the toast below is the app's answer to that save.
        Ui.click(add, R.id.btn_title_right2);
        Ui.waitToast("修改成功");
        // Hands the add screen's result back to the manager so its list reloads with the new post.
        Ui.returnResult(manager, add);
        Ui.waitUntil("the new post", () -> rows(manager, R.id.tv_item_name).equals(Collections.singletonList("面点主管")));
        // Row 0 shows the state, the type as "parent-child" (厨师-面点师) and the salary followed by
        // "/月".
        assertEquals(Arrays.asList("开放中", "厨师-面点师", "8000-10000/月"), Arrays.asList(rows(manager, R.id.tv_status).get(0),
                rows(manager, R.id.tv_position).get(0), rows(manager, R.id.tv_yuexin).get(0)));

        // Tapping an open post opens it in AddPositionActivity for editing, which the next
        // assertion checks.
        Ui.clickText(Ui.root(manager), "面点主管");
        Activity edit = Ui.next(manager);
        assertEquals(AddPositionActivity.class, edit.getClass());
        Ui.waitUntil("the post", () -> Ui.text(edit, R.id.tv_position_name).equals("面点主管"));
        // The address is the one Editors.place picked when the post was added.
        assertEquals(Editors.PLACE, Ui.text(edit, R.id.tv_addr_name));
        Ui.tags(edit, R.id.re_fuli, "餐补");
        // The new tag is added after the two saved ones, not in place of them.
        assertEquals(Arrays.asList("包吃", "包住", "餐补"), tags(edit));
        // tv_shangjia closes the post once the confirm dialog's OK is tapped.
        Ui.click(edit, R.id.tv_shangjia);
        Ui.click(Ui.dialog().findViewById(R.id.btn_ok));
        Ui.waitToast("关闭成功");
        Ui.returnResult(manager, edit);
        // ll_statu3 is the closed-posts tab; its single row must read 已关闭.
        Ui.click(manager, R.id.ll_statu3);
        Ui.waitUntil("the closed post", () -> rows(manager, R.id.tv_status).equals(Collections.singletonList("已关闭")));

        Ui.click(Ui.root(manager).findViewById(R.id.tv_delete));
        Ui.click(Ui.dialog().findViewById(R.id.btn_ok));
        Ui.waitToast("删除成功");
        // Asks the server directly, so the delete is proven there and not only on screen.
        Map<?, ?> page = (Map<?, ?>) Api.post(Api.token(), "companyPositionApi/auth/findEntityList.app");
        assertTrue(((List<?>) page.get("listMap")).isEmpty());
    }

    /** The post's rules: a changed description asks first and sends the post back to review (read-only there); a refused post shows why. */
    @Test
    public void editedAndRefusedPosts() {
        Activity main = Talent.company("13700000108");
        // The post is made while auto-audit is still on (the default from reset), so it starts out
        // open.
        String id = post("烤鸭师傅");
        // From here on a change stays under review until the test calls audit itself.
        Ui.server().setAutoAudit(false);
        Activity manager = manager(main);
        Ui.clickText(Ui.root(manager), "烤鸭师傅");
        Activity edit = Ui.next(manager);
        Ui.waitUntil("the post", () -> Ui.text(edit, R.id.tv_position_name).equals("烤鸭师傅"));
        Ui.edit(edit, R.id.re_jianjie, "烤鸭出品，兼顾卤味", R.id.btn_title_right2);
        Ui.click(edit, R.id.btn_title_right2);
        // Changing the description makes the app ask before submitting, since it sends the post
        // back to review.
        assertEquals("职位描述发生改变，将进行审核，是否确认提交", Editors.firstText(Ui.dialog().findViewById(R.id.tv_dialog_title)));
        Ui.click(Ui.dialog().findViewById(R.id.btn_ok));
        Ui.waitToast("修改成功");
        Ui.returnResult(manager, edit);
        Ui.waitUntil("under review", () -> rows(manager, R.id.tv_status).equals(Collections.singletonList("审核中")));
        Ui.clickText(Ui.root(manager), "烤鸭师傅");
        Activity review = Ui.next(manager);
        // A post under review opens the read-only JobInfoStatusActivity instead of the editor.
        assertEquals(JobInfoStatusActivity.class, review.getClass());
        Ui.waitUntil("the post under review", () -> Ui.text(review, R.id.tv_job_name).equals("烤鸭师傅"));

        // Refuses the post on the server (state 2) with a reason; ll_statu5 then lists it as 审核失败.
        Ui.server().audit("position", id, 2, "描述不完整");
        Ui.click(manager, R.id.ll_statu5);
        Ui.waitUntil("the refused post", () -> rows(manager, R.id.tv_status).equals(Collections.singletonList("审核失败")));
        Ui.clickText(Ui.root(manager), "烤鸭师傅");
        Activity refused = Ui.next(manager);
        // The refused screen prefixes the server's reason with "审核失败：".
        Ui.waitUntil("the reason", () -> Ui.text(refused, R.id.tv_shenhe).equals("审核失败：描述不完整"));
        // A refused post offers no close button.
        assertTrue(!refused.findViewById(R.id.tv_shangjia).isShown());
    }

    /** Who consulted a post, and their phone after paying (unpaid first). */
    @Test
    public void consultersOfAPost() {
        Activity main = Talent.company("13700000107");
        String id = post("烧腊师傅");
        // A seeker seeded by Talent logs in as a member and pays to consult this post.
        String seeker = Api.user(Talent.phone("冯烧烤"), "member", "137");
        Api.paid(Api.post(seeker, "consultLogApi/auth/saveConsultLog.app", "objType", "position_consult", "objId", id,
                "payWay", "alipay"));

        Activity manager = manager(main);
        Ui.clickText(Ui.root(manager), "烧腊师傅");
        Activity post = Ui.next(manager);
        Ui.waitUntil("the post", () -> Ui.text(post, R.id.tv_position_name).equals("烧腊师傅"));
        // The applicant count is read from the manager's row, which stays in the view tree while
        // the post screen is on top.
        assertEquals("申请：1人", rows(manager, R.id.tv_item_shenqin).get(0));
        Ui.click(post, R.id.tv_zhixun);
        Activity list = Ui.next(post);
        assertEquals(ConsultListActivity.class, list.getClass());
        Ui.waitUntil("the consulter", () -> rows(list, R.id.tv_item_name).equals(Collections.singletonList("冯烧烤")));

        // tm_but on the consulter's row opens the pay dialog for that consulter's phone.
        Ui.click(Ui.root(list).findViewById(R.id.tm_but));
        Dialog pay = Ui.dialog();
        assertEquals("咨询金额：¥5.00", ((TextView) pay.findViewById(R.id.tv_title)).getText().toString());
        Ui.click(pay.findViewById(R.id.tv_alipay));
        // PayTask is still unpaid here, so the Alipay choice fails.
        Ui.waitToast("支付失败");

        PayTask.setPaidForTest(true);
        Ui.click(Ui.root(list).findViewById(R.id.tm_but));
        Dialog paid = Ui.dialog();
        // A second tap builds a new dialog rather than reusing the failed one.
        assertTrue(paid != pay);
        Ui.click(paid.findViewById(R.id.tv_alipay));
        // A successful payment replaces the pay dialog with one that shows the seeker's phone.
        Ui.waitUntil("the phone", () -> Ui.dialog() != paid);
        assertNotNull(Ui.findText(Ui.dialog().getWindow().getDecorView(), Talent.phone("冯烧烤")));
        Map<?, ?> consults = (Map<?, ?>) Api.post(Api.token(), "consultLogApi/auth/findEntityList.app", "objId", id);
        // The company's own payment adds no consult record: the list still holds only the seeker's
        // one.
        assertEquals(1, ((List<?>) consults.get("listMap")).size());
        Ui.click(main, R.id.home_re_message);
        Activity messages = Ui.next(main);
        Ui.loaded(messages);
        // Only the seeker's payment produces the "paid consult" message, so it appears exactly
        // once.
        assertEquals("the company's own payment is no consult of its post", 1, Collections.frequency(
                Ui.texts(Ui.root(messages), R.id.tv_item_content), "有用户付费咨询了您发布的职位"));
    }
}
