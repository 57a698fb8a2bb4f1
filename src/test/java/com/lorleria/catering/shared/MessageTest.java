/*
 * Robolectric test of the message flow. A member logs in without an unread dot. Completing a
 * résumé yields a review-passed message, which lights the home dot. Opening and leaving the
 * message list clears the dot. A company then pays to consult the résumé. A JPush "notification
 * opened" broadcast must make the app start MessageActivity showing that message. Finally the
 * company sees its own unread dot.
 */
package com.lorleria.catering.shared;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import com.lorleria.catering.Api;
import com.lorleria.catering.R;
import com.lorleria.catering.Ui;
import com.lorleria.catering.activity.home.MessageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    /** A company pays to see the member's phone: the member is told, the company gets its receipt. */
    @SuppressWarnings("unchecked")
    private static void companyPaysToConsult(String company, String member) {
        // saveConsultLog takes the member's resumeId as objId. Api.paid then completes payment of
        // the order the call returns.
        String resumeId = (String) ((Map<String, Object>) Api.post(member, "resumeApi/auth/findResumeInfo.app")).get("resumeId");
        Api.paid(Api.post(company, "consultLogApi/auth/saveConsultLog.app", "objType", "resume_consult",
                "objId", resumeId, "payWay", "alipay"));
    }

    /** Messages from real events light the home dot, read in the list; a push opens the list. */
    @Test
    public void readMessagesAndOpenThemFromAPush() {
        Activity main = Ui.login("13500000131", "member", "北京");
        Ui.loaded(main);
        // The dot is checked only after the page has loaded, so its hidden state is not just the
        // state before any fetch.
        assertFalse(Setup.shown(main, R.id.message_tag).isShown());
        // The logged-in member's token is used so the résumé is posted as this user.
        String member = Api.token();
        Setup.resume(member, "王厨师");

        // Leaving the home tab and coming back is what lets the home page show the dot. The dot is
        // then awaited rather than asserted at once.
        Ui.click(main, R.id.main_rb_consult);
        Ui.click(main, R.id.main_rb_home);
        Ui.waitUntil("the unread dot", () -> Setup.shown(main, R.id.message_tag).isShown());
        Ui.click(main, R.id.home_re_message);
        Activity messages = Ui.next(main);
        Ui.loaded(messages);
        assertNotNull(Ui.findText(Ui.root(messages), "您提交的简历已通过审核"));
        Ui.click(messages, R.id.btn_title_left);
        // Hands the closed list's result back to the main screen. Only after that must the dot
        // disappear.
        Ui.returnResult(main, messages);
        Ui.waitUntil("the dot to go", () -> !Setup.shown(main, R.id.message_tag).isShown());

        String company = Api.user("13500000132", "company", "101");
        companyPaysToConsult(company, member);
        Application app = RuntimeEnvironment.getApplication();
        // Category and package are the app's own, so only the app's receiver gets the broadcast.
        // The notification id extra mirrors what the SDK's opened broadcast carries.
        Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .setPackage(app.getPackageName()).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 7);
        app.sendBroadcast(push);
        // Runs the looper so the receiver handles the broadcast before the started intent is read.
        Ui.idle();
        // Robolectric records started activities without launching them, so the test starts
        // MessageActivity itself from that intent.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(MessageActivity.class.getName(), opened.getComponent().getClassName());
        Activity pushed = Ui.start(MessageActivity.class, opened);
        Ui.loaded(pushed);
        assertNotNull(Ui.findText(Ui.root(pushed), "有用户付费咨询了您发布的简历"));

        ShadowToast.reset();
        Activity boss = Ui.login("13500000132", "company", "北京");
        // The company's dot comes from the receipt of its consult payment.
        Ui.waitUntil("the company's unread dot", () -> Setup.shown(boss, R.id.message_tag).isShown());
    }
}
