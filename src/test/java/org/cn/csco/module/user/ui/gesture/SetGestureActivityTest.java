/*
 * Checks the gesture-setup screen. A first pattern of at least four points asks for confirmation,
 * and a matching second one is saved on the server and finishes the screen. A pattern that is too
 * short is rejected, and a mismatched confirmation starts over with a red hint. draw feeds a
 * pattern through Gestures.draw, idles the main looper, and returns the status text.
 */
package org.cn.csco.module.user.ui.gesture;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.custom.guesture.Gestures;
import org.cn.csco.custom.guesture.LockView;
import org.cn.csco.module.account.api.UserService;
import org.cn.csco.network.RetrofitClient;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SetGestureActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    private SetGestureActivity activity;
    private LockView lockView;

    @Before
    public void setUp() {
        // Signs in the member before the activity is built, so the save request is sent for that
        // account.
        api.signIn(ApiServerRule.MEMBER);
        activity = Robolectric.buildActivity(SetGestureActivity.class).setup().get();
        lockView = activity.findViewById(R.id.lockView);
    }

    private String draw(String pattern) {
        Gestures.draw(lockView, pattern);
        shadowOf(getMainLooper()).idle();
        return ((TextView) activity.findViewById(R.id.textResult)).getText().toString();
    }

    @Test
    public void drawingTheSamePatternTwiceSetsIt() {
        assertEquals("请确认密码", draw("1235"));
        // Drawing the same pattern a second time confirms it.
        draw("1235");

        assertEquals("设置成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        // Logging in by gesture with the same pattern succeeds on the server, which shows it was
        // saved there.
        assertEquals(0, RetrofitClient.createService(UserService.class)
                .gestureLogin(ApiServerRule.MEMBER, "1235", "test-device", "1").blockingFirst().err_code);
    }

    @Test
    public void aShortOrDifferentPatternStartsOver() {
        // Three points are below the four-point minimum. That pattern is not kept as a first
        // attempt, so the next draw asks for confirmation.
        assertEquals("手势密码至少需要4位", draw("123"));
        assertEquals("请确认密码", draw("1235"));
        // A second pattern that differs from the first resets the flow and also shows the message
        // as a toast.
        assertEquals("请再次输入,您两次输入密码不一致", draw("1236"));
        assertEquals("请再次输入,您两次输入密码不一致", ShadowToast.getTextOfLatestToast());
        Spanned hint = (Spanned) ((TextView) activity.findViewById(R.id.textResult)).getText();
        // The first colour span on the hint ends at character 5, so exactly the first five
        // characters of the message are red.
        ForegroundColorSpan red = hint.getSpans(0, hint.length(), ForegroundColorSpan.class)[0];
        assertEquals(Color.parseColor("#F94546"), red.getForegroundColor());
        assertEquals(5, hint.getSpanEnd(red));

        // After a mismatch, the next pattern counts as a new first attempt rather than a
        // confirmation, so the screen asks to confirm and stays open.
        assertEquals("请确认密码", draw("1236"));
        assertFalse(activity.isFinishing());
    }
}
