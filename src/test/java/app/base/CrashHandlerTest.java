/*
 * Checks the crash path and the foreground flag: installing crash reporting makes CrashHandler the
 * default handler, an uncaught exception sent to it must start the launch screen in a cleared new
 * task, and ActivityTracker must set BaseApplication.isForeground back to true when a screen
 * starts after the last one stopped.
 */
package app.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import org.cn.csco.CApplication;
import org.cn.csco.module.init.WelcomeActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CrashHandlerTest {
    /**
     * Captured at construction, before the test swaps in CrashHandler, so the after-hook can put
     * it back and later tests are not routed into the restart path.
     */
    private final Thread.UncaughtExceptionHandler testHandler = Thread.getDefaultUncaughtExceptionHandler();

    @After
    public void restoreHandler() {
        Thread.setDefaultUncaughtExceptionHandler(testHandler);
    }

    @Test
    public void anUncaughtExceptionRestartsTheAppFromItsLaunchScreen() throws Exception {
        CApplication.installCrashReport();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(CrashHandler.getInstance(), handler);

        handler.uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));

        Application app = RuntimeEnvironment.getApplication();
        Intent restart = null;
        // The restart shows up asynchronously, so this polls up to 100 times at 20 ms, two seconds
        // in all; if none arrives restart stays null and the next line fails.
        for (int i = 0; i < 100 && restart == null; i++) {
            Thread.sleep(20);
            restart = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(WelcomeActivity.class.getName(), restart.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK,
                restart.getFlags() & (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK));
    }

    @Test
    public void theAppIsForegroundAgainWhenAScreenStartsAfterTheLastOneStopped() {
        ActivityTracker tracker = new ActivityTracker(new BaseApplication());
        tracker.onActivityStarted(null);
        tracker.onActivityStopped(null);
        assertFalse(BaseApplication.isForeground);
        tracker.onActivityStarted(null);
        assertTrue(BaseApplication.isForeground);
    }
}
