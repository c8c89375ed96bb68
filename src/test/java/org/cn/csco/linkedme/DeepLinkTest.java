/*
 * Follows a LinkedME deep link through the app's activities under Robolectric, with ApiServerRule
 * providing a signed-in user and a server whose base URL counts as the app's own host. The first
 * test resolves a browsable csco link through the package manager, runs UriSchemeProcessActivity,
 * then reads the MiddleActivity intent LinkedME starts on the application once setImmediate(true)
 * is called, and checks what MiddleActivity launches. The second test builds MiddleActivity
 * directly through the middle helper to cover other link kinds. Started activities are read back
 * newest first, so the order of getNextStartedActivity calls runs opposite to the order of launch.
 */
package org.cn.csco.linkedme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.microquation.linkedme.android.LinkedME;
import com.microquation.linkedme.android.util.LinkProperties;

import org.cn.csco.ApiServerRule;
import org.cn.csco.module.MainActivity;
import org.cn.csco.module.base.WebViewActivity;
import org.cn.csco.module.init.WelcomeActivity;
import org.cn.csco.prefs.UserSession;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A LinkedME deep link: the link scheme relaunches the app, and once the main screen shows, the link reaches
 * MiddleActivity, which routes it.
 */
@RunWith(RobolectricTestRunner.class)
public class DeepLinkTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void anExpertLinkOpensTheMainScreenThenItsPageWithTheToken() {
        // Signs in first so the session holds the token expected on the expert page's URL.
        api.signIn(ApiServerRule.MEMBER);
        // The target address is percent-encoded so its own colon and slashes travel as one query
        // value.
        Intent link = new Intent(Intent.ACTION_VIEW,
                Uri.parse("csco://linkedme?main_type=expert&channel=wechat&url=" + Uri.encode(api.server.baseUrl() + "expert/3")))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        // Resolving through the package manager checks the manifest maps this scheme to
        // UriSchemeProcessActivity.
        ResolveInfo handler = app.getPackageManager().resolveActivity(link, 0);
        assertEquals(UriSchemeProcessActivity.class.getName(), handler.activityInfo.name);

        Activity scheme = Robolectric.buildActivity(UriSchemeProcessActivity.class, link.setClassName(app, handler.activityInfo.name))
                .setup().get();
        // The scheme activity does not route the link itself: it starts WelcomeActivity and
        // finishes.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(scheme).getNextStartedActivity().getComponent().getClassName());
        assertTrue(scheme.isFinishing());

        // What MainActivity.onResume does once the main screen shows.
        LinkedME.getInstance().setImmediate(true);
        // LinkedME starts MiddleActivity from the application, so its intent is read from the
        // application's shadow, not the scheme activity's.
        Intent middle = shadowOf(app).getNextStartedActivity();
        assertEquals(MiddleActivity.class.getName(), middle.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(MiddleActivity.class, middle).create().get();
        // The latest start comes first: the page, above the main screen.
        Intent page = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        // The page keeps the link's path, gets the token as its first query parameter, and more
        // parameters follow after '&'.
        assertTrue(page.getStringExtra("url").startsWith(api.server.baseUrl() + "expert/3?token=" + UserSession.getToken() + "&"));
        assertEquals(MainActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void otherLinksOpenTheMainScreenAnExpertLinkWithoutUrlTheLaunchScreenAndOneToAnotherHostNoToken() {
        // A news link only opens the main screen; the following null shows no page was started as
        // well.
        Activity news = middle("csco://linkedme?main_type=news&url=https%3A%2F%2Fapp.society.example%2Fnews%2F1");
        assertEquals(MainActivity.class.getName(), shadowOf(news).getNextStartedActivity().getComponent().getClassName());
        assertNull(shadowOf(news).getNextStartedActivity());

        Activity expert = middle("csco://linkedme?main_type=expert");
        // An expert link without url: WelcomeActivity comes out first, so it was started after
        // MainActivity.
        assertEquals(WelcomeActivity.class.getName(), shadowOf(expert).getNextStartedActivity().getComponent().getClassName());
        assertEquals(MainActivity.class.getName(), shadowOf(expert).getNextStartedActivity().getComponent().getClassName());

        // Another host's page opens without the token.
        Activity other = middle("csco://linkedme?main_type=expert&url=https%3A%2F%2Fother.example%2Fexpert%2F3");
        // Exact equality shows no query was appended at all, not only that the token is missing.
        assertEquals("https://other.example/expert/3", shadowOf(other).getNextStartedActivity().getStringExtra("url"));
    }

    private Activity middle(String link) {
        // Skips the scheme and LinkedME steps: LinkProperties built from the raw link goes in the
        // lmLinkProperties extra that MiddleActivity is given.
        Intent intent = new Intent(app, MiddleActivity.class).putExtra("lmLinkProperties", new LinkProperties(link));
        return Robolectric.buildActivity(MiddleActivity.class, intent).create().get();
    }
}
