/*
 * Feeds ForegroundChecker faked running tasks and checks that a task based in the app's package
 * counts as foreground while a task wholly of another package does not.
 */
package app.device;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Context;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForegroundCheckerTest {

    @Test
    public void appIsForegroundWhenATaskStartsOrShowsOneOfItsScreens() {
        Context context = RuntimeEnvironment.getApplication();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);

        // The top screen belongs to another package; the base alone, in org.cn.csco, is enough for
        // true.
        shadowOf(am).setTasks(Collections.singletonList(task("com.other.app", "org.cn.csco")));
        assertTrue(ForegroundChecker.isAppForeground(context));

        shadowOf(am).setTasks(Collections.singletonList(task("com.other.app", "com.other.app")));
        assertFalse(ForegroundChecker.isAppForeground(context));
    }

    private static ActivityManager.RunningTaskInfo task(String top, String base) {
        ActivityManager.RunningTaskInfo info = new ActivityManager.RunningTaskInfo();
        // Both components get the class name package plus .Main, so the two tasks differ only in
        // their packages.
        info.topActivity = new ComponentName(top, top + ".Main");
        info.baseActivity = new ComponentName(base, base + ".Main");
        return info;
    }
}
