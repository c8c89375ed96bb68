/*
 * Tests the password login screen and its links. setUp signs the member in once and then clears
 * the session, so the screen opens with the stored phone prefilled but no token. A correct
 * password opens the main screen, stores a token and records an android device on the server. A
 * wrong password shows the server's message, closes the loading dialog and leaves no token. The
 * last test follows the find-password, register, gesture and code-login links, and the code-login
 * screen's link back.
 */
package org.cn.csco.module.user.ui.login;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.MainActivity;
import org.cn.csco.module.user.ui.password.FindPassword;
import org.cn.csco.module.user.ui.regist.RegisterActivity;
import org.cn.csco.prefs.UserSession;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AccountLoginTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    private AccountLogin login;

    @Before
    public void setUp() {
        // Signed in once before and then signed out: the phone stays for the prefill.
        api.signIn(ApiServerRule.MEMBER);
        UserSession.clearSession();
        login = Robolectric.buildActivity(AccountLogin.class).setup().get();
    }

    /**
     * Types the password, taps login and idles so the server's answer has been handled before any
     * assertion.
     */
    private void loginWith(String password) {
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        login.findViewById(R.id.text_login).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void passwordLoginOpensMainAndRegistersTheDevice() {
        assertEquals(ApiServerRule.MEMBER, ((EditText) login.findViewById(R.id.et_account)).getText().toString());
        // The account is prefilled but the password is empty, and the button stays disabled.
        assertFalse(login.findViewById(R.id.text_login).isEnabled());

        loginWith(ApiServerRule.PASSWORD);

        assertEquals(MainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        assertTrue(login.isFinishing());
        assertFalse(UserSession.getToken().isEmpty());
        // The login also registers the device, and the server records its type as android.
        assertEquals("android", api.server.devices(ApiServerRule.MEMBER).get("device_type"));
    }

    @Test
    public void wrongPasswordShowsTheServerMessageAndEndsLoading() {
        ((EditText) login.findViewById(R.id.et_account)).setText("");
        ((EditText) login.findViewById(R.id.et_password)).setText("wrong");
        // With the account empty the button is disabled even though a password is typed; filling
        // the account enables it, so both fields are needed.
        assertFalse(login.findViewById(R.id.text_login).isEnabled());
        ((EditText) login.findViewById(R.id.et_account)).setText(ApiServerRule.MEMBER);
        assertTrue(login.findViewById(R.id.text_login).isEnabled());

        loginWith("wrong");

        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog shown during the request is dismissed after the error.
        assertFalse(loading.isShowing());
        assertFalse(login.isFinishing());
        assertTrue(UserSession.getToken().isEmpty());
    }

    @Test
    public void linksOpenTheOtherLoginScreensAndFindPassword() {
        ShadowActivity shadow = shadowOf(login);
        login.findViewById(R.id.text_forget_pwd).performClick();
        Intent find = shadow.getNextStartedActivity();
        assertEquals(FindPassword.class.getName(), find.getComponent().getClassName());
        // Find-password opens with type "phone".
        assertEquals("phone", find.getStringExtra("type"));

        // Register is a menu item and opens its screen for result.
        shadow.clickMenuItem(R.id.register);
        ShadowActivity.IntentForResult register = shadow.getNextStartedActivityForResult();
        assertEquals(RegisterActivity.class.getName(), register.intent.getComponent().getClassName());

        login.findViewById(R.id.text_gesture_login).performClick();
        ShadowActivity.IntentForResult gesture = shadow.getNextStartedActivityForResult();
        assertEquals(LockViewLoginActivity.class.getName(), gesture.intent.getComponent().getClassName());
        // An OK result from the gesture screen finishes this login screen.
        shadow.receiveResult(gesture.intent, android.app.Activity.RESULT_OK, null);
        assertTrue(login.isFinishing());

        // Uses a fresh instance because the first one is already finishing.
        AccountLogin again = Robolectric.buildActivity(AccountLogin.class).setup().get();
        again.findViewById(R.id.text_auth_code_login).performClick();
        Intent code = shadowOf(again).getNextStartedActivity();
        assertEquals(AuthCodeLogin.class.getName(), code.getComponent().getClassName());
        // Code login replaces this screen rather than stacking on it, and its own link back does
        // the same.
        assertTrue(again.isFinishing());

        AuthCodeLogin byCode = Robolectric.buildActivity(AuthCodeLogin.class, code).setup().get();
        byCode.findViewById(R.id.text_account_pwd_login).performClick();
        assertEquals(AccountLogin.class.getName(), shadowOf(byCode).getNextStartedActivity().getComponent().getClassName());
        assertTrue(byCode.isFinishing());
    }
}
