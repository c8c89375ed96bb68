/*
 * Exercises the password-recovery screen in phone mode and in email mode. The computation
 * scheduler is swapped for the clock field, so the code countdown moves only when a test advances
 * it. start builds the intent through FindPassword.Companion.createIntent and keeps the activity
 * that view and click read from. Each test requests a code, reads it back from the rule's server
 * with lastCode, enters a new password and taps reset. It then proves the reset by logging in with
 * the new password and expecting err_code 0.
 */
package org.cn.csco.module.user.ui.password;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FindPasswordTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    /**
     * Shared by setUp and the tests; time passes only through triggerActions and advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private FindPassword activity;

    @Before
    public void setUp() {
        // This is installed before any activity exists, because each test calls start only after
        // setup.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    private FindPassword start(String type) {
        Intent intent = FindPassword.Companion.createIntent(RuntimeEnvironment.getApplication(), type);
        return activity = Robolectric.buildActivity(FindPassword.class, intent).setup().get();
    }

    private TextView view(int id) {
        return activity.findViewById(id);
    }

    private void click(int id) {
        view(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /**
     * Returns only the server's err_code; the tests treat 0 as a successful login.
     */
    private int login(String account, String password) {
        return api.login(account, password).err_code;
    }

    @Test
    public void phoneModeSendsTheCodeAndResetsThePassword() {
        start("phone");
        assertEquals("请输入手机号", view(R.id.et_phone).getHint().toString());
        assertFalse(view(R.id.text_auth_code).isEnabled());
        view(R.id.et_phone).setText(ApiServerRule.MEMBER);
        // The code button is enabled only once the account field has text.
        assertTrue(view(R.id.text_auth_code).isEnabled());
        click(R.id.text_auth_code);
        // triggerActions runs the work due at the current time, which is the sent toast and the
        // first tick. So the label reads "59s" before the clock moves.
        clock.triggerActions();
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        assertEquals("59s", view(R.id.text_auth_code).getText().toString());
        // Advancing 59 seconds from "59s" ends the countdown, and the label returns to the resend
        // text.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        assertEquals("重新获取", view(R.id.text_auth_code).getText().toString());

        view(R.id.et_auth_code).setText(api.server.lastCode(ApiServerRule.MEMBER));
        assertFalse(view(R.id.text_reset).isEnabled());
        view(R.id.et_new_password).setText("x");
        // Typing one character and then clearing it is what raises the format toast.
        view(R.id.et_new_password).setText("");
        assertEquals("密码格式不正确", ShadowToast.getTextOfLatestToast());
        // This password passes the check and, with phone and code filled in, enables reset.
        view(R.id.et_new_password).setText("new+12&34");
        assertTrue(view(R.id.text_reset).isEnabled());
        click(R.id.text_reset);

        assertTrue(activity.isFinishing());
        assertEquals(0, login(ApiServerRule.MEMBER, "new+12&34"));
    }

    @Test
    public void emailModeIsOneTapAwayAndResetsByEmail() {
        start("phone");
        // The email link starts a new FindPassword whose "type" extra is "email" and finishes the
        // current one.
        click(R.id.text_find_by_email);
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals("email", email.getStringExtra("type"));
        assertTrue(activity.isFinishing());

        // The activity is built from the very intent the link produced, so it opens in the mode
        // that link chose.
        activity = Robolectric.buildActivity(FindPassword.class, email).setup().get();
        assertEquals("请输入邮箱", view(R.id.et_phone).getHint().toString());
        // In email mode the same link offers the way back to phone recovery.
        assertEquals("通过手机号找回", view(R.id.text_find_by_email).getText().toString());
        assertFalse(view(R.id.text_auth_code).isEnabled());
        view(R.id.et_phone).setText("member@society.example");
        assertTrue(view(R.id.text_auth_code).isEnabled());
        click(R.id.text_auth_code);
        view(R.id.et_auth_code).setText(api.server.lastCode("member@society.example"));
        view(R.id.et_new_password).setText("mail1234");
        click(R.id.text_reset);

        assertTrue(activity.isFinishing());
        // The member account now logs in with the password set through the email reset.
        assertEquals(0, login(ApiServerRule.MEMBER, "mail1234"));
    }
}
