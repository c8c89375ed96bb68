/*
 * Walks the two-step profile completion for the non-member account. setUp signs in, fetches the
 * account's completion data through isPerfect, and then clears the session, so step 1 starts from
 * that data without a token. The first test fills step 1, checks that Next is blocked while the
 * company is missing, and finishes step 2. It then verifies the server's profile, the stored user
 * and the result step 1 returns. The second test checks that the main screen's prompt starts step
 * 1 for result with request code 1000.
 */
package org.cn.csco.module.user.ui.complete;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.MainActivity;
import org.cn.csco.module.account.api.UserService;
import org.cn.csco.module.base.ParsedResult;
import org.cn.csco.module.user.repository.model.CompleteUserInfo;
import org.cn.csco.module.user.ui.company.CompanyActivity;
import org.cn.csco.module.user.ui.select.SelectActivity;
import org.cn.csco.network.RetrofitClient;
import org.cn.csco.prefs.UserSession;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The two profile-completion steps a new account goes through after registering.
 */
@RunWith(RobolectricTestRunner.class)
public class CompleteInfoTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    /**
     * Holds the completion data fetched in setUp; createIntent puts it into the intent that starts
     * step 1.
     */
    private CompleteUserInfo info;

    @Before
    public void setUp() {
        // What isPerfect reports for the incomplete account; then no session, as right after registering.
        api.signIn(ApiServerRule.NON_MEMBER);
        // Uses the scalar service and maps the raw answer with mapToBean. If the answer is not a
        // Success, the cast that follows throws and the test stops during setup.
        ParsedResult<CompleteUserInfo> perfect = RetrofitClient.createScalarService(UserService.class)
                .isPerfect(UserSession.getToken()).map(CompleteUserInfo.mapToBean()).blockingFirst();
        info = ((ParsedResult.Success<CompleteUserInfo>) perfect).getData();
        // The session is cleared only after the fetch, because isPerfect needs the token.
        UserSession.clearSession();
    }

    /**
     * Taps a row, checks that it started SelectActivity with the expected type code, and answers
     * as if the value had been chosen; the default -1 makes a missing type extra fail the check.
     */
    private static void pick(Activity activity, int row, int type, String value) {
        activity.findViewById(row).performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(SelectActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(type, started.getIntExtra("type", -1));
        shadowOf(activity).receiveResult(started, Activity.RESULT_OK, new Intent().putExtra("value", value));
    }

    @Test
    public void bothStepsCompleteTheProfileAndSignIn() {
        Intent first = CompleteInfoStep1Activity.IntentFactory.createIntent(RuntimeEnvironment.getApplication(), info);
        CompleteInfoStep1Activity step1 = Robolectric.buildActivity(CompleteInfoStep1Activity.class, first).setup().get();
        // The email comes from the completion data, which shows that the intent delivered it to
        // step 1.
        assertEquals("guest@society.example", ((TextView) step1.findViewById(R.id.et_email)).getText().toString());
        ((EditText) step1.findViewById(R.id.et_name)).setText("王芳");
        pick(step1, R.id.text_sex, 3, "女");
        pick(step1, R.id.text_cert_type, 4, "护照");
        ((EditText) step1.findViewById(R.id.et_cert_number)).setText("E12345678");
        step1.findViewById(R.id.btn_next).performClick();
        shadowOf(getMainLooper()).idle();
        // Name, sex and certificate are filled but the company is not, so Next starts nothing and
        // only shows the required-fields toast.
        assertNull(shadowOf(step1).getNextStartedActivity());
        assertEquals("请填写姓名、性别、证件和工作单位", ShadowToast.getTextOfLatestToast());

        // The company row opens CompanyActivity rather than SelectActivity, and its "value" result
        // fills the company.
        step1.findViewById(R.id.text_company).performClick();
        Intent company = shadowOf(step1).getNextStartedActivity();
        assertEquals(CompanyActivity.class.getName(), company.getComponent().getClassName());
        shadowOf(step1).receiveResult(company, Activity.RESULT_OK, new Intent().putExtra("value", "四川大学华西医院"));
        step1.findViewById(R.id.btn_next).performClick();
        shadowOf(getMainLooper()).idle();
        // The same intent is used to build step 2 and, later, to deliver step 2's result back to
        // step 1.
        Intent second = shadowOf(step1).getNextStartedActivity();
        assertEquals(CompleteInfoStep2Activity.class.getName(), second.getComponent().getClassName());

        CompleteInfoStep2Activity step2 = Robolectric.buildActivity(CompleteInfoStep2Activity.class, second).setup().get();
        // Type codes 1, 0 and 5 must match what step 2 sends for department, title and highest
        // degree.
        pick(step2, R.id.text_department, 1, "病理科");
        pick(step2, R.id.text_title, 0, "主治医师");
        pick(step2, R.id.text_highest_degree, 5, "硕士");
        step2.findViewById(R.id.btn_submit).performClick();
        shadowOf(getMainLooper()).idle();

        assertEquals("完善信息成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(step2).getResultCode());
        assertTrue(step2.isFinishing());
        // After submitting, the local session holds the name typed in step 1, and its token is
        // accepted by getMyInfo with err_code 0.
        assertEquals("王芳", UserSession.store.getUserInfo().RealName);
        assertEquals(0, RetrofitClient.createService(UserService.class).getMyInfo(UserSession.getToken())
                .blockingFirst().err_code);
        String perfect = RetrofitClient.createScalarService(UserService.class).isPerfect(UserSession.getToken()).blockingFirst();
        // The raw response is passed as the assertion message, so a failure prints what the server
        // answered.
        assertTrue(perfect, perfect.contains("\"err_code\":0"));

        // Step 2's OK result makes step 1 finish with OK as well.
        shadowOf(step1).receiveResult(second, Activity.RESULT_OK, null);
        assertEquals(Activity.RESULT_OK, shadowOf(step1).getResultCode());
        assertTrue(step1.isFinishing());
    }

    @Test
    public void mainScreenPromptOpensTheFirstStepForTheSignedInUser() {
        // Signs in again because setUp cleared the session; the main screen prompts only for a
        // signed-in account whose profile is incomplete.
        api.signIn(ApiServerRule.NON_MEMBER);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Idling lets the main screen's check finish and show its prompt dialog.
        shadowOf(getMainLooper()).idle();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        // The prompt starts step 1 for result with request code 1000, and step 1 built from that
        // intent shows the account's email.
        ShadowActivity.IntentForResult first = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(1000, first.requestCode);
        assertEquals(CompleteInfoStep1Activity.class.getName(), first.intent.getComponent().getClassName());
        CompleteInfoStep1Activity step1 = Robolectric.buildActivity(CompleteInfoStep1Activity.class, first.intent).setup().get();
        assertEquals("guest@society.example", ((TextView) step1.findViewById(R.id.et_email)).getText().toString());
    }
}
