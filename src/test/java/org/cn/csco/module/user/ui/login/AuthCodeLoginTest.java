/*
 * Tests code login with RxJava's computation scheduler replaced by a TestScheduler, so the resend
 * countdown runs on virtual time. The first test enables the send button by entering a phone and
 * sends a code. It checks the countdown and its end, then enters the code the server issued and
 * logs in. The second test uses an unregistered phone and checks that the server's message appears
 * and no countdown starts.
 */
package org.cn.csco.module.user.ui.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.MainActivity;
import org.cn.csco.prefs.UserSession;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AuthCodeLoginTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    /**
     * Virtual clock: time moves only when the test calls triggerActions or advanceTimeBy.
     */
    private final TestScheduler clock = new TestScheduler();
    private AuthCodeLogin login;

    @Before
    public void setUp() {
        // Installed before the activity is built, so the countdown it creates runs on this clock.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        login = Robolectric.buildActivity(AuthCodeLogin.class).setup().get();
    }

    private TextView view(int id) {
        return login.findViewById(id);
    }

    @Test
    public void sendsTheCodeCountsDownAndLogsIn() {
        // The send button is enabled only once a phone is entered.
        assertFalse(view(R.id.text_auth_code).isEnabled());
        view(R.id.et_phone).setText(ApiServerRule.NON_MEMBER);
        assertTrue(view(R.id.text_auth_code).isEnabled());

        view(R.id.text_auth_code).performClick();
        shadowOf(getMainLooper()).idle();
        // The tick due at time zero already shows 59s, and 59 more virtual seconds end the
        // countdown and reset the label.
        clock.triggerActions();
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());
        assertEquals("59s", view(R.id.text_auth_code).getText().toString());
        clock.advanceTimeBy(59, TimeUnit.SECONDS);
        assertEquals("重新获取", view(R.id.text_auth_code).getText().toString());

        assertFalse(view(R.id.text_login).isEnabled());
        ((EditText) view(R.id.et_auth_code)).setText(api.server.lastCode(ApiServerRule.NON_MEMBER));
        assertTrue(view(R.id.text_login).isEnabled());
        view(R.id.text_login).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        // A successful code login stores the phone as well as a token.
        assertEquals(ApiServerRule.NON_MEMBER, UserSession.store.getPhone());
        assertFalse(UserSession.getToken().isEmpty());
    }

    @Test
    public void anUnknownPhoneGetsTheServerMessageAndNoCountdown() {
        // A phone the server has no account for.
        view(R.id.et_phone).setText("13600136000");
        view(R.id.text_auth_code).performClick();
        shadowOf(getMainLooper()).idle();
        clock.triggerActions();

        assertEquals("该账号未注册", ShadowToast.getTextOfLatestToast());
        assertEquals("该账号未注册", view(R.id.text_error_msg).getText().toString());
        // The message shows both as a toast and in the error text, and the button keeps its
        // initial label because no countdown started.
        assertEquals("获取验证码", view(R.id.text_auth_code).getText().toString());
    }
}
