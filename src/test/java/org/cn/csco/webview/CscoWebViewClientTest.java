/*
 * Starts MainActivity as the signed-in member, taps the circle tab and takes the WebView from the
 * QuickFragment tagged "circle". The tests call the view's WebViewClient and WebChromeClient
 * directly and read the results from the WebView's shadow and from activities started by
 * MainActivity. They cover token handling for links to the app's host, custom-scheme and payment
 * links, and prompt calls handled by the bridge.
 */
package org.cn.csco.webview;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.JsPromptResult;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.quick.jsbridge.view.QuickFragment;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.MainActivity;
import org.cn.csco.module.ebook.TextGuideInfoActivity;
import org.cn.csco.prefs.UserSession;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The circle tab: the bridge page and the app's web client on it.
 */
@RunWith(RobolectricTestRunner.class)
public class CscoWebViewClientTest {
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    private MainActivity activity;
    private WebView web;

    @Before
    public void setUp() {
        // Sign-in comes first so the page URL below can carry the token.
        api.signIn(ApiServerRule.MEMBER);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        activity.findViewById(R.id.circle).performClick();
        // The fragment transaction commits on the main looper, so without this idle
        // findFragmentByTag could return null.
        shadowOf(getMainLooper()).idle();
        web = ((QuickFragment) activity.getSupportFragmentManager().findFragmentByTag("circle")).getWebView();
    }

    @Test
    public void circlePageLoadsWithTheTokenAndLinksToTheAppsHostKeepIt() {
        // The first page load is the circle page with the session token as a query parameter.
        assertEquals("https://app.example/mobile/topic-circle?token=" + UserSession.getToken(), shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link on the server's base URL is taken over and reloaded with the token appended, and
        // the Referer header is sent with it.
        assertTrue(client.shouldOverrideUrlLoading(web, api.server.baseUrl() + "mobile/topic/7"));
        assertEquals(api.server.baseUrl() + "mobile/topic/7?token=" + UserSession.getToken(), shadowOf(web).getLastLoadedUrl());
        assertEquals("http://www.guide-site.example", shadowOf(web).getLastAdditionalHttpHeaders().get("Referer"));
        // Another host gets no token.
        assertTrue(client.shouldOverrideUrlLoading(web, "https://other.example/topic/7"));
        assertEquals("https://other.example/topic/7", shadowOf(web).getLastLoadedUrl());

        // The csco guide link opens TextGuideInfoActivity instead of loading in the page.
        assertTrue(client.shouldOverrideUrlLoading(web, "csco://guide/101"));
        assertEquals(TextGuideInfoActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void wechatAndAlipayPaymentsLeaveForTheirApps() {
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client.shouldOverrideUrlLoading(web, "weixin://wap/pay?prepayid=wx201"));
        Intent wechat = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, wechat.getAction());
        // The check is startsWith, so the launched data may extend the original link.
        assertTrue(wechat.getDataString().startsWith("weixin://wap/pay?prepayid=wx201"));

        assertTrue(client.shouldOverrideUrlLoading(web, "alipays://platformapi/startapp?appId=20000067"));
        Intent alipay = shadowOf(activity).getNextStartedActivity();
        assertEquals("alipays", alipay.getData().getScheme());
        // The alipays link keeps its scheme and is marked BROWSABLE when handed to the app that
        // opens it.
        assertTrue(alipay.hasCategory(Intent.CATEGORY_BROWSABLE));
    }

    @Test
    public void promptCallsGoToTheBridge() {
        // The shadow must report that it can go back, otherwise the goBack call would have nothing
        // to act on.
        shadowOf(web).setCanGoBack(true);
        // The receiver does nothing; the test reads the confirmed string afterwards through
        // getStringResult.
        JsPromptResult result = new JsPromptResult(r -> { });
        assertTrue(shadowOf(web).getWebChromeClient().onJsPrompt(web, "https://app.example/mobile/topic/7", "quick://page/goBack", "", result));
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        // The bridge answers the prompt with JSON code 1 and an empty message.
        assertEquals("{\"code\":1,\"msg\":\"\"}", result.getStringResult());
    }
}
