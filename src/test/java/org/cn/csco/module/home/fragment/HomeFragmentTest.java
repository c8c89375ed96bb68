/*
 * Builds MainActivity with a signed-in member against the API server rule and exercises the home
 * fragment: its feed sections, the expert follow button, banner, shortcuts, unread bell and QR
 * login scan. setUp creates the activity, idles the main looper so feed results are applied, and
 * keeps the home fragment's root view, which each test reads through texts and row. Each click is
 * followed by reading the next started intent, so clicks and next calls must stay paired in order.
 */
package org.cn.csco.module.home.fragment;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.ArrayList;
import java.util.List;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.MainActivity;
import org.cn.csco.module.base.WebViewActivity;
import org.cn.csco.module.ebook.TextGuideInfoActivity;
import org.cn.csco.module.home.ui.message.MessageActivity;
import org.cn.csco.prefs.UserSession;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import com.quick.core.baseapp.component.scan.ScanCaptureActivity;

/**
 * The home tab as the app opens it: MainActivity with a signed-in member, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    private MainActivity activity;
    private View home;

    @Before
    public void setUp() {
        // A TestScheduler that is never advanced holds every timer put on the computation
        // scheduler, so views do not change between assertions.
        RxJavaPlugins.setComputationSchedulerHandler(s -> new TestScheduler()); // the banner's auto-scroll stays still
        api.signIn(ApiServerRule.MEMBER);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // The home fragment is looked up by its tag. requireView throws if the fragment's view has
        // not been created yet.
        home = activity.getSupportFragmentManager().findFragmentByTag("home").requireView();
    }

    /**
     * Gathers the text of every TextView in the subtree, depth-first. The contains checks only
     * need a section to show the string somewhere.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view instanceof TextView) out.add(((TextView) view).getText().toString());
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.addAll(texts(((ViewGroup) view).getChildAt(i)));
        return out;
    }

    /**
     * A section view holds a section_content group, and index picks its nth child, which is the
     * nth row in feed order.
     */
    private View row(int section, int index) {
        return ((ViewGroup) home.findViewById(section).findViewById(R.id.section_content)).getChildAt(index);
    }

    /**
     * Robolectric queues started intents, and each call removes the oldest one.
     */
    private Intent next() {
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeFeedFillsEverySectionAndOpensItsRows() {
        assertTrue(texts(home.findViewById(R.id.titleLiving)).contains("肺癌免疫治疗专题直播"));
        assertTrue(texts(home.findViewById(R.id.titleSpecialist)).contains("王教授"));
        assertTrue(texts(home.findViewById(R.id.titleAcademicConference)).contains("年度肿瘤学大会"));
        assertTrue(texts(home.findViewById(R.id.titleKeJian)).contains("年度肿瘤学大会"));
        assertTrue(texts(home.findViewById(R.id.titleCscoGuideline)).contains("原发性肺癌诊疗指南"));
        assertTrue(texts(home.findViewById(R.id.titleCscoGuidelineWare)).contains("肺癌指南解读"));
        assertTrue(texts(home.findViewById(R.id.titleTumorProgress)).contains("肺癌免疫联合化疗长期随访结果"));

        // Follow, then unfollow, the first expert
        TextView follow = row(R.id.titleSpecialist, 0).findViewById(R.id.textFollow);
        TextView fans = row(R.id.titleSpecialist, 0).findViewById(R.id.textFans);
        assertEquals("关注", follow.getText().toString());
        // The first click shows a success toast, flips the label and raises the fan count from 120
        // to 121. The second click undoes both, taking the count back to 120.
        follow.performClick();
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已关注", follow.getText().toString());
        assertEquals("粉丝:121", fans.getText().toString());
        follow.performClick();
        assertEquals("关注", follow.getText().toString());
        assertEquals("粉丝:120", fans.getText().toString());

        ((ViewGroup) home.findViewById(R.id.viewpager)).getChildAt(0).performClick();
        Intent banner = next();
        assertEquals("MedPortal", banner.getStringExtra("title"));
        assertTrue(banner.getStringExtra("url").startsWith("https://app.society.example/mobile/banner/"));
        row(R.id.titleCscoGuideline, 0).performClick();
        Intent guide = next();
        assertEquals(TextGuideInfoActivity.class.getName(), guide.getComponent().getClassName());
        // Guide rows pass the guide id as the guideId extra, 101 for the first row.
        assertEquals("101", guide.getStringExtra("guideId"));
        row(R.id.titleTumorProgress, 0).performClick();
        assertTrue(next().getStringExtra("url").startsWith("https://app.society.example/tp/1"));
        row(R.id.titleLiving, 0).performClick();
        // Live rows carry the current session token in the URL query.
        assertTrue(next().getStringExtra("url").startsWith("https://app.society.example/live/1?token=" + UserSession.getToken()));
    }

    @Test
    public void shortcutsAndSectionTitlesOpenTheirPagesWithTheToken() {
        // Shortcuts open WebViewActivity with a title and a URL that carries the session token.
        home.findViewById(R.id.textShop).performClick();
        Intent shop = next();
        assertEquals(WebViewActivity.class.getName(), shop.getComponent().getClassName());
        assertEquals("网上商城", shop.getStringExtra("title"));
        assertTrue(shop.getStringExtra("url").startsWith("http://mobile.portal.example/mobile/guide-shop/goods-list?token=" + UserSession.getToken()));

        ((org.cn.csco.HomeTitleViewSection) home.findViewById(R.id.titleTumorProgress)).getTitleLayout().performClick();
        Intent section = next();
        assertEquals("肿瘤进展", section.getStringExtra("title"));
        assertTrue(section.getStringExtra("url").startsWith("http://mobile.portal.example/mobile/tumor-progress?token="));
    }

    @Test
    public void bellShowsUnreadThenMarksAllReadAndOpensTheMessageCentre() {
        // The unread dot is shown after the feed loads. Tapping the bell opens the message centre
        // and hides the dot.
        View dot = home.findViewById(R.id.icNoRead);
        assertEquals(View.VISIBLE, dot.getVisibility());

        home.findViewById(R.id.icRingBell).performClick();
        assertEquals(MessageActivity.class.getName(), next().getComponent().getClassName());
        assertEquals(View.GONE, dot.getVisibility());
    }

    @Test
    public void scanningADesktopCodeLogsItIn() {
        home.findViewById(R.id.icScan).performClick();
        // The scan icon starts the scanner for a result. The intent is kept so that a result can
        // be delivered against it later.
        ShadowActivity.IntentForResult scan = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(ScanCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        // The scanner opens on its viewfinder once the camera is allowed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        ScanCaptureActivity scanner = Robolectric.buildActivity(ScanCaptureActivity.class, scan.intent).setup().get();
        shadowOf(getMainLooper()).idle();
        assertFalse(scanner.isFinishing());
        assertTrue(scanner.findViewById(R.id.zxing_barcode_scanner).isShown());

        // The server issues a guid, and the scanned URL carries it as the Guid query parameter.
        String guid = api.server.issueGuid();
        // receiveResult delivers the result to MainActivity as if the scanner had returned. The
        // idle that follows runs the login request's callback.
        shadowOf(activity).receiveResult(scan.intent, Activity.RESULT_OK,
                new Intent().putExtra("SCAN_RESULT", "https://app.society.example/scan?Guid=" + guid));
        shadowOf(getMainLooper()).idle();

        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        // The server records the signed-in member against the scanned guid.
        assertEquals(ApiServerRule.MEMBER, api.server.scanUser(guid));
    }
}
