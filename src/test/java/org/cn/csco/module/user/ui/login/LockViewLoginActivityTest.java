/*
 * Drives the gesture-login screen under Robolectric against the server behind ApiServerRule. Setup
 * signs the member in, stores the pattern "14789" on the server through UserService, then clears
 * the local session, so each test starts logged out and with a known pattern. Each test types the
 * member's phone, draws a pattern with Gestures.draw and taps login. It then checks the screen
 * that was started, the result code, the toasts and what UserSession holds.
 */
package org.cn.csco.module.user.ui.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.custom.guesture.Gestures;
import org.cn.csco.custom.guesture.LockView;
import org.cn.csco.module.MainActivity;
import org.cn.csco.module.account.api.UserService;
import org.cn.csco.network.RetrofitClient;
import org.cn.csco.prefs.UserSession;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LockViewLoginActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    private LockViewLoginActivity activity;

    @Before
    public void setUp() {
        // The order matters: setGesture needs the token that sign-in leaves in UserSession, and
        // blockingFirst waits for the call so the pattern is stored before the session is cleared.
        api.signIn(ApiServerRule.MEMBER);
        RetrofitClient.createService(UserService.class).setGesture(UserSession.getToken(), "14789", "14789").blockingFirst();
        // Clearing after the server call leaves the screen with no token, which is what the
        // empty-token check at the end of the last test depends on.
        UserSession.clearSession();
        activity = Robolectric.buildActivity(LockViewLoginActivity.class).setup().get();
    }

    /**
     * Idling the main looper runs work posted back to the main thread by the click, so the
     * assertions see the finished login.
     */
    private void tapLogin() {
        activity.findViewById(R.id.btnLogin).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void phoneAndDrawnPatternLogIn() {
        ((EditText) activity.findViewById(R.id.etPhone)).setText(ApiServerRule.MEMBER);
        Gestures.draw(activity.findViewById(R.id.lockView), "14789");
        tapLogin();

        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
        // A successful login records the typed phone in UserSession.store.
        assertEquals(ApiServerRule.MEMBER, UserSession.store.getPhone());
    }

    @Test
    public void loginInFlightWhileTheScreenTurnsReachesTheNewScreen() {
        TestScheduler io = new TestScheduler();
        // With the IO scheduler replaced, the login request stays queued until triggerActions.
        // This keeps it in flight while the screen is recreated.
        RxJavaPlugins.setIoSchedulerHandler(s -> io);
        ActivityController<LockViewLoginActivity> screen = Robolectric.buildActivity(LockViewLoginActivity.class).setup();
        ((EditText) screen.get().findViewById(R.id.etPhone)).setText(ApiServerRule.MEMBER);
        Gestures.draw(screen.get().findViewById(R.id.lockView), "14789");
        screen.get().findViewById(R.id.btnLogin).performClick();
        // recreate destroys the first instance and builds a new one; from here on, screen.get()
        // returns the new instance, and the assertion checks that the result reaches it.
        screen.recreate();
        io.triggerActions();
        // triggerActions runs the queued request, and idle then delivers whatever it posted to the
        // main thread.
        shadowOf(getMainLooper()).idle();
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void missingInputAndAWrongPatternAreReported() {
        LockView lockView = activity.findViewById(R.id.lockView);
        Gestures.draw(lockView, "14789");
        tapLogin();
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());

        // A fresh activity drops the pattern drawn above, so this case has a phone but no pattern.
        activity = Robolectric.buildActivity(LockViewLoginActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.etPhone)).setText(ApiServerRule.MEMBER);
        tapLogin();
        assertEquals("请输入手势密码", ShadowToast.getTextOfLatestToast());

        // "1478" is not the stored "14789", so the server refuses it and no token is saved.
        Gestures.draw(activity.findViewById(R.id.lockView), "1478");
        tapLogin();
        assertEquals("手势密码错误", ShadowToast.getTextOfLatestToast());
        assertTrue(UserSession.getToken().isEmpty());
    }
}
