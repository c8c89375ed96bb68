/*
 * Covers the account security screens. The overview shows a masked phone and email, and each row
 * opens its own screen. The password can be changed with the old one, where submit is enabled only
 * once all three fields are filled and a mismatch is refused by toast. It can also be changed with
 * an SMS code, whose countdown is driven by a TestScheduler set as the computation scheduler.
 * Binding a new phone takes its code and the password. The code is read back from the server with
 * lastCode. A changed password is proved by logging in with it, and a bound phone by the session's
 * stored number.
 */
package org.cn.csco.module.profile.ui.security;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.profile.ui.ProfileScreenTest;
import org.cn.csco.module.profile.ui.security.modidyemail.ModifyBindEmailActivity;
import org.cn.csco.module.profile.ui.security.modifypassword.ModifyPasswordByMobile;
import org.cn.csco.module.profile.ui.security.modifypassword.ModifyPasswordByPasswordActivity;
import org.cn.csco.module.profile.ui.security.modifyphone.ModifyBindPhoneActivity;
import org.cn.csco.prefs.UserSession;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Account security: the masked phone and email, the password changed with the old one or with an
 * SMS code, and a new phone bound.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountSecurityTest extends ProfileScreenTest {
    /**
     * Setting the text fires the field's text watchers, and those enable or disable the submit
     * view.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Clicks and then idles the main looper, so server answers and the toasts they raise are in
     * place before the next assertion.
     */
    private static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void phoneAndEmailShowMaskedAndEachRowOpensItsScreen() {
        AccountSecurity activity = open(AccountSecurity.class);
        // Of the eleven-digit phone, the first three and last two digits are kept and the six
        // between are starred.
        assertEquals("138******00", text(activity, R.id.text_phone));
        assertEquals("me********@society.example", text(activity, R.id.text_email));
        // The rows and the screens they open are paired by index, in the same order.
        int[] rows = {R.id.rl_email, R.id.rl_phone, R.id.rl_password};
        Class<?>[] screens = {ModifyBindEmailActivity.class, ModifyBindPhoneActivity.class, ModifyPasswordByPasswordActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(activity, rows[i]);
            assertEquals(screens[i].getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void emailWithAOneLetterNameShowsAsItIs() throws Exception {
        // A one-letter local part is shown as it is, without masking.
        api.post("api/user/modifyBasicInfo", "email", "m@society.example");
        assertEquals("m@society.example", text(open(AccountSecurity.class), R.id.text_email));
    }

    @Test
    public void passwordChangesWithTheOldOneOnceTheNewOneIsTypedTwiceAlike() {
        ModifyPasswordByPasswordActivity activity = open(ModifyPasswordByPasswordActivity.class);
        View submit = activity.findViewById(R.id.text_modify);
        type(activity, R.id.et_password, ApiServerRule.PASSWORD);
        type(activity, R.id.et_new_password, "secret99");
        // With the confirmation still empty, submit stays disabled.
        assertFalse(submit.isEnabled());
        type(activity, R.id.et_confirm_password, "secret98");
        // Submit is enabled once all three fields have text, even when the two new passwords
        // differ. The mismatch is caught on click.
        assertTrue(submit.isEnabled());
        click(activity, R.id.text_modify);
        assertEquals("密码不一致", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());

        type(activity, R.id.et_confirm_password, "secret99");
        click(activity, R.id.text_modify);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Logging in with the new password returns the member, whose Mobile equals the MEMBER
        // value.
        assertEquals(ApiServerRule.MEMBER, api.login(ApiServerRule.MEMBER, "secret99").data.Mobile);
    }

    @Test
    public void passwordChangesWithACodeSentToThePhone() {
        TestScheduler clock = new TestScheduler();
        // Every computation-scheduler request now gets this clock. The countdown only moves when
        // the test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        ModifyPasswordByMobile activity = open(ModifyPasswordByMobile.class);
        assertEquals("138******00", text(activity, R.id.t_hint));
        click(activity, R.id.text_auth_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        // triggerActions runs only the work due at the clock's current time, which already shows
        // 59s.
        clock.triggerActions();
        assertEquals("59s", text(activity, R.id.text_auth_code));
        // After 59 more seconds the countdown has ended and the button offers to send again.
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        assertEquals("重新获取", text(activity, R.id.text_auth_code));

        // The code the server sent to the member's phone.
        type(activity, R.id.et_auth_code, api.server.lastCode(ApiServerRule.MEMBER));
        type(activity, R.id.et_new_password, "secret99");
        click(activity, R.id.text_modify);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void newPhoneIsBoundWithItsCodeAndThePassword() {
        ModifyBindPhoneActivity activity = open(ModifyBindPhoneActivity.class);
        type(activity, R.id.et_phone, "13700137000");
        click(activity, R.id.text_auth_code);
        assertEquals("验证码已发送", ShadowToast.getTextOfLatestToast());
        type(activity, R.id.et_auth_code, api.server.lastCode("13700137000"));
        type(activity, R.id.et_password, ApiServerRule.PASSWORD);
        click(activity, R.id.text_modify);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Binding stores the new number in the user session.
        assertEquals("13700137000", UserSession.Companion.getPhone());
    }
}
