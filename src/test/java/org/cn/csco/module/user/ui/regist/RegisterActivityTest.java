/*
 * Covers registration from the account entry to the main screen. Setup parks timed computation
 * work on a TestScheduler that is never advanced, then starts RegisterActivity. The main test
 * fills in the account, code, password and email and taps register. It then answers the profile
 * step opened for result with RESULT_OK and checks that the main screen opens and the activity
 * finishes with RESULT_OK. The second test checks that an already registered phone is refused a
 * code.
 */
package org.cn.csco.module.user.ui.regist;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.EditText;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.custom.InputView;
import org.cn.csco.module.MainActivity;
import org.cn.csco.module.user.repository.model.CompleteUserInfo;
import org.cn.csco.module.user.ui.complete.CompleteInfoStep1Activity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {
    /**
     * This number is distinct from ApiServerRule.MEMBER, which the second test shows is already
     * registered; here it is the one that gets registered.
     */
    private static final String PHONE = "13700137000";

    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    private RegisterActivity activity;

    @Before
    public void setUp() {
        // A new TestScheduler is never triggered, so anything timed on the computation scheduler,
        // such as a countdown, stays queued.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler());
        activity = Robolectric.buildActivity(RegisterActivity.class).setup().get();
    }

    private void click(int id) {
        activity.findViewById(id).performClick();
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void registersThenCompletesTheProfileAndOpensMain() {
        assertFalse(activity.findViewById(R.id.text_auth_code).isEnabled());
        ((InputView) activity.findViewById(R.id.accountInput)).setValue(PHONE);
        // setValue on the InputView is enough to enable the code button.
        assertTrue(activity.findViewById(R.id.text_auth_code).isEnabled());
        click(R.id.text_auth_code);
        assertEquals("验证码发送成功", ShadowToast.getTextOfLatestToast());

        ((EditText) activity.findViewById(R.id.et_auth_code)).setText(api.server.lastCode(PHONE));
        ((EditText) activity.findViewById(R.id.et_password)).setText("1234567");
        // Seven characters keep register disabled; the eight-character password below enables it.
        assertFalse(activity.findViewById(R.id.text_register).isEnabled());
        ((EditText) activity.findViewById(R.id.et_password)).setText("12345678");
        assertTrue(activity.findViewById(R.id.text_register).isEnabled());
        click(R.id.text_register);
        // The enabled button still refuses to submit without an email; the check happens on tap.
        assertEquals("请输入邮箱", ShadowToast.getTextOfLatestToast());

        ((InputView) activity.findViewById(R.id.inputEmail)).setValue("new@society.example");
        click(R.id.text_register);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        // The profile step is started for result and carries the registration details as a
        // serializable "info" extra.
        ShadowActivity.IntentForResult step1 = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CompleteInfoStep1Activity.class.getName(), step1.intent.getComponent().getClassName());
        CompleteUserInfo info = (CompleteUserInfo) step1.intent.getSerializableExtra("info");
        assertEquals(PHONE, info.getMobile());

        // Feeding RESULT_OK back as the step's answer is what makes the activity open Main and
        // finish.
        shadowOf(activity).receiveResult(step1.intent, Activity.RESULT_OK, null);
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aRegisteredPhoneGetsNoCode() {
        ((InputView) activity.findViewById(R.id.accountInput)).setValue(ApiServerRule.MEMBER);
        click(R.id.text_auth_code);
        assertEquals("该手机号已注册", ShadowToast.getTextOfLatestToast());
        // The label keeps its initial text, so no countdown started for the refused number.
        assertEquals("获取验证码", ((android.widget.TextView) activity.findViewById(R.id.text_auth_code)).getText().toString());
    }
}
