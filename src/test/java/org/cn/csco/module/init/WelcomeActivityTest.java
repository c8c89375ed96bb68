/*
 * Tests of the launch flow: the splash, the guide on the first run, and then login or the main
 * screen. Every RxJava computation scheduler is replaced by one TestScheduler, so the splash delay
 * only passes when a test advances its virtual clock. The splash() helper starts a splash,
 * advances past the delay, checks that the splash finished, and returns the class it started. The
 * tests call it several times in a row to see how state kept from an earlier run changes where the
 * next splash goes.
 */
package org.cn.csco.module.init;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.TimeUnit;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.MainActivity;
import org.cn.csco.module.user.ui.login.AccountLogin;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher: splash, then the guide on the first run, then login or the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class WelcomeActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    /**
     * The time is virtual: a delay scheduled on it does not fire until advanceTimeBy or
     * triggerActions is called.
     */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() {
        // Every request for the computation scheduler gets this clock, whichever scheduler it
        // would have received.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    /** Starts the splash, lets its 2.5 s pass and returns where it went. */
    private String splash() {
        WelcomeActivity activity = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // 2500 ms of virtual time covers the splash delay, so the jump to the next screen runs
        // within this call.
        clock.advanceTimeBy(2500, TimeUnit.MILLISECONDS);
        assertTrue(activity.isFinishing());
        // If the splash started nothing, getNextStartedActivity returns null and this line throws.
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void freshInstallGoesFromSplashThroughGuideToLogin() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        // The version label is "V " followed by the version name, which is 1.0 in this build.
        assertEquals("V 1.0", ((TextView) welcome.findViewById(R.id.text_version_name)).getText().toString());
        // Storage is asked for; refused, the splash still goes on.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, shadowOf(welcome).getLastRequestedPermission().requestedPermissions[0]);
        // The denial is delivered by hand. The splash delay still runs afterwards and the flow
        // goes on.
        welcome.onRequestPermissionsResult(0, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new int[]{PackageManager.PERMISSION_DENIED});
        clock.advanceTimeBy(2500, TimeUnit.MILLISECONDS);
        Intent toGuide = shadowOf(welcome).getNextStartedActivity();
        assertEquals(GuideActivity.class.getName(), toGuide.getComponent().getClassName());

        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class, toGuide).setup().get();
        ViewPager pager = guide.findViewById(R.id.viewpager);
        View enter = guide.findViewById(R.id.textEnter);
        // The guide has three pages, with one indicator child per page. The enter button stays
        // INVISIBLE until the last page.
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(3, ((android.view.ViewGroup) guide.findViewById(R.id.indicatorLayout)).getChildCount());
        assertEquals(View.INVISIBLE, enter.getVisibility());
        // Page index 2 is the last page; smoothScroll false makes the switch immediate, so the
        // button's visibility can be checked straight away.
        pager.setCurrentItem(2, false);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(AccountLogin.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        // The guide is shown once.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The permission is granted first, so this second splash makes no new request. It now goes
        // to login instead of the guide, because the guide is not shown twice.
        assertEquals(AccountLogin.class.getName(), splash());
    }

    @Test
    public void savedUserGoesToTheMainScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // On a first run the splash starts the guide even when storage is granted.
        assertEquals(GuideActivity.class.getName(), splash());
        api.signIn(ApiServerRule.MEMBER);
        // After a member signs in, the next splash goes to the main screen instead.
        assertEquals(MainActivity.class.getName(), splash());
    }
}
