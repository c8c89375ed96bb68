/*
 * Drives MainActivity under Robolectric against ApiServerRule, which signs in members or
 * non-members and whose server also offers an update version. The start helper builds the activity
 * through setup and idles the main looper so that fragment transactions and posted work finish
 * before any check. Started activities and services are read from the activity's shadow, newest
 * first, so several tests drain or skip intents until they reach the one they need. A tab counts
 * as selected by the state of the second child of its ViewGroup, and a screen as shown by the
 * visibility of its fragment, found by tag in the support FragmentManager.
 */
package org.cn.csco.module;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.base.UpdateActivity;
import org.cn.csco.module.home.ui.academic.NewsWebFragment;
import org.cn.csco.module.update.CheckUpdateService;
import org.cn.csco.module.update.model.UpdateInfo;
import org.cn.csco.module.user.repository.model.UserInfo;
import org.cn.csco.module.user.ui.complete.CompleteInfoStep1Activity;
import org.cn.csco.module.user.ui.login.AccountLogin;
import org.cn.csco.prefs.UserSession;
import org.cn.csco.util.NoticeDialog;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/**
 * The main screen: its six tabs, the back key, the profile prompt, the update check and the ways
 * back to the login screen.
 */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    /**
     * Kept by start so logoutIntentOpensLogin can deliver a new intent to the same running
     * activity.
     */
    private ActivityController<MainActivity> controller;

    private MainActivity start() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Lets commits and messages posted during setup run before the caller inspects fragments.
        shadowOf(getMainLooper()).idle();
        return controller.get();
    }

    private static boolean selected(Activity activity, int tab) {
        // Expects each tab id to be a ViewGroup whose child at index 1 carries the selected state;
        // a tab with fewer children throws here.
        return ((ViewGroup) activity.findViewById(tab)).getChildAt(1).isSelected();
    }

    @Test
    public void eachTabShowsItsFragmentAndIsMarked() {
        UserInfo user = api.signIn(ApiServerRule.MEMBER);
        MainActivity activity = start();
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag("home").isVisible());
        assertTrue(selected(activity, R.id.home));
        // A complete profile is not asked for; the update check is started.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CompleteDialog"));
        // Only the first started service is read, so the update check must be the first service
        // MainActivity starts.
        assertEquals(CheckUpdateService.class.getName(), shadowOf(activity).getNextStartedService().getComponent().getClassName());

        // The two arrays are parallel, tabs[i] showing tags[i], and home comes last so the loop
        // ends back on the starting tab.
        int[] tabs = {R.id.live, R.id.academic, R.id.vip, R.id.circle, R.id.profile, R.id.home};
        String[] tags = {"living", "academic", "vip", "circle", "profile", "home"};
        for (int i = 0; i < tabs.length; i++) {
            activity.findViewById(tabs[i]).performClick();
            shadowOf(getMainLooper()).idle();
            for (int j = 0; j < tabs.length; j++) {
                Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tags[j]);
                // After click i, tag j must be visible exactly when j equals i; a fragment not yet
                // created counts as not visible.
                assertEquals(tags[j], i == j, fragment != null && fragment.isVisible());
                assertEquals(tags[j], i == j, selected(activity, tabs[j]));
            }
        }
        WebView circle = (WebView) activity.getSupportFragmentManager().findFragmentByTag("circle").getView();
        // The circle tab's view is a WebView whose address ends with the signed-in user's token.
        assertEquals("https://app.example/mobile/topic-circle?token=" + user.token, shadowOf(circle).getLastLoadedUrl());

        // A second tap on the shown tab changes nothing.
        Fragment home = activity.getSupportFragmentManager().findFragmentByTag("home");
        activity.findViewById(R.id.home).performClick();
        shadowOf(getMainLooper()).idle();
        assertTrue(home.isVisible());
        assertEquals(home, activity.getSupportFragmentManager().findFragmentByTag("home"));
    }

    private static void back(Activity activity) {
        // Sends a full press, down then up, as the framework delivers the back key.
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
    }

    @Test
    public void backGoesBackInTheAcademicPageThenLeavesOnASecondPress() {
        api.signIn(ApiServerRule.MEMBER);
        MainActivity activity = start();
        activity.findViewById(R.id.academic).performClick();
        shadowOf(getMainLooper()).idle();
        WebView page = ((NewsWebFragment) activity.getSupportFragmentManager().findFragmentByTag("academic")).getWebView();
        // With page history, the back key goes to WebView.goBack once and no exit toast appears.
        shadowOf(page).setCanGoBack(true);
        back(activity);
        assertEquals(1, shadowOf(page).getGoBackInvocations());
        assertNull(ShadowToast.getTextOfLatestToast());

        shadowOf(page).setCanGoBack(false);
        back(activity);
        // Without history, the first press only shows the press-again-to-exit toast and leaves the
        // activity open; the second press finishes it.
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        back(activity);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void incompleteProfileIsAskedToBeCompleted() {
        // A NON_MEMBER user is expected to get the CompleteDialog prompt on start.
        api.signIn(ApiServerRule.NON_MEMBER);
        MainActivity activity = start();
        NoticeDialog prompt = (NoticeDialog) activity.getSupportFragmentManager().findFragmentByTag("CompleteDialog");
        AlertDialog dialog = (AlertDialog) prompt.getDialog();
        assertEquals("为了不影响正常使用APP，请完善您的用户信息！",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowActivity.IntentForResult next = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(CompleteInfoStep1Activity.class.getName(), next.intent.getComponent().getClassName());
        // The result comes back under request code 1000, so receiveResult below is matched to this
        // intent.
        assertEquals(1000, next.requestCode);

        // RESULT_OK should remove the prompt; idling lets the fragment removal commit.
        shadowOf(activity).receiveResult(next.intent, Activity.RESULT_OK, null);
        shadowOf(getMainLooper()).idle();
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("CompleteDialog"));
    }

    @Test
    public void expiredTokenBringsBackTheLoginScreen() {
        UserInfo user = api.signIn(ApiServerRule.MEMBER);
        // Only the saved copy of the token is changed, so MainActivity starts with a token the
        // server did not issue.
        user.token = "expired";
        UserSession.store.saveUser(user);
        MainActivity activity = start();

        Intent login = shadowOf(activity).getNextStartedActivity();
        // Other activities may start before the login screen, so intents are popped until
        // AccountLogin appears or none remain.
        while (login != null && !AccountLogin.class.getName().equals(login.getComponent().getClassName())) {
            login = shadowOf(activity).getNextStartedActivity();
        }
        assertEquals(AccountLogin.class.getName(), login.getComponent().getClassName());
        // The flag is masked out so other flags may be set alongside CLEAR_TASK.
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TASK, login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK);
        assertTrue(activity.isFinishing());
        // The stored token is cleared to an empty string.
        assertEquals("", UserSession.store.getToken());
    }

    @Test
    public void logoutIntentOpensLogin() {
        api.signIn(ApiServerRule.MEMBER);
        MainActivity activity = start();
        // Delivers the logout extra to the already running activity through onNewIntent.
        controller.newIntent(new Intent(activity, MainActivity.class).putExtra("logout", true));
        Intent next;
        do {
            next = shadowOf(activity).getNextStartedActivity();
        } while (next != null && !AccountLogin.class.getName().equals(next.getComponent().getClassName()));
        assertEquals(AccountLogin.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void updateCheckOffersOnlyANewerVersion() {
        api.signIn(ApiServerRule.MEMBER);
        MainActivity activity = start();
        // The update check intent from the first start, reused below to start the service twice.
        Intent check = shadowOf(activity).getNextStartedService();
        // Drains every activity started so far so the next one read is the one the service causes.
        while (shadowOf(activity).getNextStartedActivity() != null) { }

        // The service is expected to check, stop itself and reach the activity once the looper
        // runs the server's reply.
        ServiceController<CheckUpdateService> service = Robolectric.buildService(CheckUpdateService.class, check).create().startCommand(0, 1);
        shadowOf(getMainLooper()).idle();
        assertTrue(shadowOf(service.get()).isStoppedBySelf());
        Intent update = shadowOf(activity).getNextStartedActivity();
        assertEquals(UpdateActivity.class.getName(), update.getComponent().getClassName());
        // The server offers versionCode 2 by default, newer than the app.
        assertEquals(2, ((UpdateInfo) update.getSerializableExtra("info")).versionCode);
        // UpdateActivity opened with that info stays open.
        assertFalse(Robolectric.buildActivity(UpdateActivity.class, update).setup().get().isFinishing());

        // The server offers the version the app already is: nothing is shown.
        api.server.offerVersion(1);
        // A fresh service instance with startId 2 repeats the check against the changed offer.
        Robolectric.buildService(CheckUpdateService.class, check).create().startCommand(0, 2);
        shadowOf(getMainLooper()).idle();
        // Null shows no UpdateActivity was started for version 1.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
