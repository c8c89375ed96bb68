/*
 * Opens About from the settings screen and checks its title. It then opens Feedback from settings.
 * An empty submit is refused by toast, and typed text shows its count against a 500 limit. A
 * filled submit reports success, finishes the screen and leaves one entry on the server, keyed by
 * the signed-in user's phone.
 */
package org.cn.csco.module.profile.ui.setting;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;


import org.cn.csco.R;
import org.cn.csco.module.profile.ui.ProfileScreenTest;
import org.cn.csco.module.profile.ui.about.About;
import org.cn.csco.module.profile.ui.feedback.Feedback;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings lead to About and to Feedback, which counts the text, refuses an empty one and sends it
 * with the user's token.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingTest extends ProfileScreenTest {
    @Test
    public void settingsOpenAboutAndFeedbackWhichSendsTheText() {
        Setting setting = open(Setting.class);
        setting.findViewById(R.id.text_about).performClick();
        Intent about = shadowOf(setting).getNextStartedActivity();
        assertEquals(About.class.getName(), about.getComponent().getClassName());
        // The intent started by settings is used to open About, so About is built exactly as
        // settings asked.
        assertEquals("关于我们", text(open(About.class, about), R.id.text_page_title));
        setting.findViewById(R.id.text_feedback).performClick();
        Intent intent = shadowOf(setting).getNextStartedActivity();

        Feedback feedback = open(Feedback.class, intent);
        feedback.findViewById(R.id.textSubmit).performClick();
        // The empty check happens on click, before any request, so no idle is needed here.
        assertEquals("内容不可为空", ShadowToast.getTextOfLatestToast());
        ((EditText) feedback.findViewById(R.id.et_input)).setText("希望增加夜间模式");
        // The text has 8 characters, so the counter reads 8 out of the 500 limit.
        assertEquals("8/500", text(feedback, R.id.textNumAailable));
        assertFalse(feedback.isFinishing());

        feedback.findViewById(R.id.textSubmit).performClick();
        shadowOf(getMainLooper()).idle();
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        assertTrue(feedback.isFinishing());
        // The server stores each entry as "phone: text". One entry prints inside the list's
        // brackets.
        assertEquals("[13800138000: 希望增加夜间模式]", api.server.feedback().toString());
    }
}
