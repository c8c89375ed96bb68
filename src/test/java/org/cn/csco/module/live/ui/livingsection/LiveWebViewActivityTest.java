/*
 * Tests of the live watch screen. IO work runs on trampoline and computation work on a
 * TestScheduler, so periodic work only runs when the test triggers it. watch(id) builds a Live
 * with that id and URL, starts the activity, runs the actions due now and idles the main looper.
 * In this data, live 2 is limited to a distance and opens a location prompt, while live 1 opens
 * none. locateAt accepts that prompt, grants fine location and puts the device at a given place.
 * The outcome, a range dialog or the activity finishing, is read from the latest MaterialDialog.
 */
package org.cn.csco.module.live.ui.livingsection;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.WhichButton;
import com.afollestad.materialdialogs.actions.DialogActionExtKt;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.live.repository.model.Live;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * Watching a live: its page loads and its status is polled; a live limited to a distance asks for
 * the location and sends the viewer away when the device is out of range.
 */
@RunWith(RobolectricTestRunner.class)
public class LiveWebViewActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    /**
     * Virtual clock for the computation scheduler: status polls only run when the test moves it.
     */
    private final TestScheduler ticks = new TestScheduler();

    @Before
    public void setUp() {
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        api.signIn(ApiServerRule.MEMBER);
    }

    private LiveWebViewActivity watch(int id) {
        Live live = new Live();
        live.id = id;
        live.uri = "https://app.society.example/live/" + id;
        Context context = RuntimeEnvironment.getApplication();
        LiveWebViewActivity activity = Robolectric.buildActivity(LiveWebViewActivity.class,
                LiveWebViewActivity.Companion.newIntent(context, "直播", live.uri, live)).setup().get();
        // triggerActions runs only the actions due at the current virtual time, such as work
        // scheduled with no delay. Later repeats stay pending.
        ticks.triggerActions();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static String message(Dialog dialog) {
        // MaterialDialog puts its message in its own md_text_message view, not in a standard
        // AlertDialog field.
        return ((TextView) dialog.findViewById(com.afollestad.materialdialogs.R.id.md_text_message)).getText().toString();
    }

    private static void press(WhichButton button) {
        // This acts on the latest dialog only, and the cast fails if that dialog is not a
        // MaterialDialog. The idle lets the button's effect run.
        DialogActionExtKt.getActionButton((MaterialDialog) ShadowDialog.getLatestDialog(), button).performClick();
        shadowOf(getMainLooper()).idle();
    }

    /** Grants the permission the dialog asks for and puts the device at a place. */
    private static void locateAt(LiveWebViewActivity activity, double latitude, double longitude) {
        // Accepting the prompt makes the activity request the permission with request code 100.
        press(WhichButton.POSITIVE);
        assertEquals(100, shadowOf(activity).getLastRequestedPermission().requestCode);
        // The grant is recorded on the shadow before the result callback, so any permission check
        // the activity makes afterwards also passes.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        activity.onRequestPermissionsResult(100, new String[] {Manifest.permission.ACCESS_FINE_LOCATION},
                new int[] {PackageManager.PERMISSION_GRANTED});
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(latitude);
        location.setLongitude(longitude);
        // simulateLocation sends the fix to listeners registered with the shadow LocationManager;
        // the idle delivers it.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(location);
        shadowOf(getMainLooper()).idle();
    }

    @Test
    public void outOfRangeViewerIsToldAndLeaves() {
        LiveWebViewActivity activity = watch(2);
        assertEquals("https://app.society.example/live/2",
                shadowOf((WebView) activity.findViewById(R.id.webView)).getLastLoadedUrl());
        assertEquals("该直播仅限现场观看，需要获取您的位置", message(ShadowDialog.getLatestDialog()));

        // From this place the device is out of range. The range dialog replaces the prompt, and
        // accepting it finishes the activity.
        locateAt(activity, 39.9042, 116.4074);
        assertEquals("超出直播范围", message(ShadowDialog.getLatestDialog()));
        press(WhichButton.POSITIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void inRangeOrUnlimitedLivesKeepPlaying() {
        LiveWebViewActivity near = watch(2);
        // From this place the device is in range. No new dialog appears, so the latest one is
        // still the original location prompt.
        locateAt(near, 24.4800, 118.0896);
        assertFalse(near.isFinishing());
        assertEquals("该直播仅限现场观看，需要获取您的位置", message(ShadowDialog.getLatestDialog()));

        // The reset clears the recorded dialogs, so a null result below means live 1 opened none.
        ShadowDialog.reset();
        LiveWebViewActivity unlimited = watch(1);
        assertNull(ShadowDialog.getLatestDialog());
        assertFalse(unlimited.isFinishing());
    }

    @Test
    public void refusingTheLocationLeaves() {
        LiveWebViewActivity activity = watch(2);
        // Refusing the location prompt finishes the activity at once.
        press(WhichButton.NEGATIVE);
        assertTrue(activity.isFinishing());
    }
}
