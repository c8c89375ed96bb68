/*
 * Tests of the member-centre fragment as it sits inside MainActivity. setUp opens the main screen,
 * taps the vip tab, and keeps the fragment, found by its tag "vip", together with its WebView. The
 * tests call the WebViewClient and WebChromeClient that the fragment installed directly through
 * the Robolectric shadow, instead of loading real pages. They then check what the fragment does in
 * response: the URL and headers it loads, the bottom bar's visibility, where a fullscreen video
 * goes, and what a file chooser hands back. The class runs with Robolectric's native graphics
 * mode.
 */
package org.cn.csco.module.home.ui.vip;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import java.awt.image.BufferedImage;
import java.io.File;
import java.lang.reflect.Field;

import javax.imageio.ImageIO;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.MainActivity;
import org.cn.csco.module.base.WebViewActivityTest;
import org.cn.csco.module.profile.ui.pay.PayActivity;
import org.cn.csco.prefs.UserSession;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The member-centre tab as the user opens it from the main screen.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class VipCenterFragmentTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    private MainActivity activity;
    private VipCenterFragment vip;
    private WebView web;

    @Before
    public void setUp() throws Exception {
        // This is called before the sign-in and before the activity is built, so every test here
        // starts after it.
        WebViewActivityTest.forgetFileProviderRoots();
        api.signIn(ApiServerRule.MEMBER);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        // The second idle lets the tab's fragment transaction run; without it, findFragmentByTag
        // would return null.
        activity.findViewById(R.id.vip).performClick();
        shadowOf(getMainLooper()).idle();
        vip = (VipCenterFragment) activity.getSupportFragmentManager().findFragmentByTag("vip");
        web = vip.requireView().findViewById(R.id.webView);
    }

    @Test
    public void memberCentreLoadsWithTheTokenAndReloadsOnPull() throws Exception {
        // The first load carries the session token as a query parameter. startsWith allows further
        // parameters after it.
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(
                "https://app.example/mobile/member_center/member-center?token=" + UserSession.getToken()));

        SwipeRefreshLayout swipe = vip.requireView().findViewById(R.id.swipeLayout);
        // SwipeRefreshLayout offers no getter for its listener, so reflection reads the private
        // mListener field and calls onRefresh as a pull gesture would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        // A pull reloads the current page once; it does not load a new URL.
        assertEquals(1, shadowOf(web).getReloadInvocations());
    }

    @Test
    public void bottomBarHidesWhileThePageCanGoBack() throws Exception {
        WebViewClient client = shadowOf(web).getWebViewClient();
        // canGoBack is set before onPageFinished because the bottom bar is decided when a page
        // finishes. With history to go back to, the bar is hidden.
        shadowOf(web).setCanGoBack(true);
        client.onPageFinished(web, "https://app.example/mobile/member_center/detail");
        assertEquals(View.GONE, activity.findViewById(R.id.bottom).getVisibility());

        // The back press is taken by the WebView, which goes back one step instead of leaving the
        // screen.
        assertTrue(WebViewActivityTest.pressBack(web));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // Once no history is left, the next finished page shows the bar again.
        shadowOf(web).setCanGoBack(false);
        client.onPageFinished(web, "https://app.example/mobile/member_center/member-center");
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom).getVisibility());
    }

    @Test
    public void linksOpenPaymentAndOnlyTheAppsHostGetsTheToken() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "csco://payease/77"));
        Intent pay = shadowOf(activity).getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("77", pay.getStringExtra("id"));

        String renew = api.server.baseUrl() + "mobile/member_center/renew";
        assertTrue(client.shouldOverrideUrlLoading(web, renew));
        assertEquals(renew + "?token=" + UserSession.getToken(), shadowOf(web).getLastLoadedUrl());
        assertEquals("http://app.example/", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));

        // Once a page from another host has started, a link on that host is still taken over, but
        // it is loaded exactly as given, with no token added.
        client.onPageStarted(web, "https://other.example/renew", null);
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/renew"));
        assertEquals("https://other.example/renew", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void fullscreenVideoGoesOverThePage() {
        // A bare FrameLayout stands for the video view that the WebView would supply.
        FrameLayout video = new FrameLayout(activity);
        // Showing a custom view moves it into videoLayout and makes nonVideoLayout INVISIBLE, not
        // GONE.
        shadowOf(web).getWebChromeClient().onShowCustomView(video, () -> { });
        assertSame(vip.requireView().findViewById(R.id.videoLayout), video.getParent());
        assertEquals(View.INVISIBLE, vip.requireView().findViewById(R.id.nonVideoLayout).getVisibility());
    }

    @Test
    public void albumPictureReachesTheMemberCentrePage() throws Exception {
        // Read access is granted up front, so the chooser goes straight to its source dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebViewActivityTest.FileInput input = new WebViewActivityTest.FileInput();
        shadowOf(web).getWebChromeClient().onShowFileChooser(web, input, WebViewActivityTest.IMAGE_INPUT);
        // Item 0 of the source dialog is the album, which starts an ACTION_PICK for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        File photo = new File(activity.getCacheDir(), "photo.png");
        // An 800 by 600 PNG is written to the cache directory and returned as the picked picture.
        ImageIO.write(new BufferedImage(800, 600, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The idle lets the picked picture be processed before the result is read.
        shadowOf(getMainLooper()).idle();

        // Exactly one URI goes back to the page. Its name ends in .jpg even though the pick was a
        // PNG, so the picture is written out again as JPEG before it reaches the page.
        assertEquals(1, input.value.length);
        assertTrue(input.value[0].getPath().endsWith(".jpg"));
    }
}
