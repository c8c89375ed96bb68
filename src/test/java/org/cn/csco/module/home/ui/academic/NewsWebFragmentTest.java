/*
 * Checks that the academic tab of MainActivity loads its news WebView with the expected URL,
 * user-agent suffix and layout algorithm. Also checks that NewsActivity holds a single fragment
 * after recreation. Both paths idle the main looper before reading fragments or views.
 */
package org.cn.csco.module.home.ui.academic;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebSettings;
import android.webkit.WebView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.MainActivity;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The academic tab: the news page.
 */
@RunWith(RobolectricTestRunner.class)
public class NewsWebFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    @Before
    public void setUp() {
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler()); // the banner's auto-scroll stays still
        api.signIn(ApiServerRule.MEMBER);
    }

    @Test
    public void academicTabLoadsTheNewsPage() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // The tab switch is idled separately, so the fragment transaction commits before the
        // lookup.
        activity.findViewById(R.id.academic).performClick();
        shadowOf(getMainLooper()).idle();

        // The tab fragment is looked up by its tag academic after the click.
        NewsWebFragment news = (NewsWebFragment) activity.getSupportFragmentManager().findFragmentByTag("academic");
        WebView web = news.getWebView();
        assertEquals("http://app.medportal.example/mednews", shadowOf(web).getLastLoadedUrl());
        // The user agent must end with ;csco_app.
        assertTrue(web.getSettings().getUserAgentString().endsWith(";csco_app"));
        assertEquals(WebSettings.LayoutAlgorithm.NORMAL, web.getSettings().getLayoutAlgorithm());
    }

    @Test
    public void recreatedNewsScreenHoldsOnePage() {
        // recreate() destroys and rebuilds the activity. A count of one afterwards means the
        // restored fragment is not joined by a second copy.
        NewsActivity news = Robolectric.buildActivity(NewsActivity.class).setup().recreate().get();
        shadowOf(getMainLooper()).idle();
        assertEquals(1, news.getSupportFragmentManager().getFragments().size());
    }
}
