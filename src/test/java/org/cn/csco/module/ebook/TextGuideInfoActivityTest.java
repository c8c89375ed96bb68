/*
 * Drives the guide reader under Robolectric against the API server rule. It checks the HTML the
 * reader loads into its WebView, the outline rows it builds, the javascript: URLs its controls
 * load, and where it sends readers of locked or web-only guides. Every test opens the reader
 * through open, which builds it from the reader's own intent factory and drains the main looper,
 * so the fetched guide is applied before any assertion. Helpers read the outline by walking the
 * view tree and read page state through the WebView shadow.
 */
package org.cn.csco.module.ebook;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.cn.csco.ApiServerRule;
import org.cn.csco.CApplication;
import org.cn.csco.R;
import org.cn.csco.module.base.ViewImageActivity;
import org.cn.csco.module.base.WebViewActivity;
import org.cn.csco.prefs.EbookCache;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

/**
 * The guideline reader, opened by a csco://guide/<id> link: the guide's sections in one page, its
 * outline in the sliding menu, and the reading controls. No page script runs here: what is checked
 * is what the reader hands to the page.
 */
@RunWith(RobolectricTestRunner.class)
public class TextGuideInfoActivityTest {
    @Rule
    public ApiServerRule api = new ApiServerRule();

    @Before
    public void setUp() {
        // Any work the activity schedules on Schedulers.io() now runs inline on the calling
        // thread, so the guide request has finished by the time open returns. Without this, the
        // assertions would race the request.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    private static TextGuideInfoActivity open(String id) {
        // The intent comes from the reader's own factory, so the extras match what real callers
        // send.
        Intent intent = TextGuideInfoActivity.createIntent(RuntimeEnvironment.getApplication(), id);
        // setup() runs the activity through create, start and resume. Idling the main looper
        // afterwards delivers any results posted back to the main thread before the caller reads
        // views.
        TextGuideInfoActivity activity = Robolectric.buildActivity(TextGuideInfoActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    /**
     * Depth-first walk that appends TextViews in child order. A TextView is not descended into,
     * and other non-group views are skipped, so the list order follows the layout order of the
     * rows.
     */
    private static void collectTexts(View view, List<TextView> out) {
        if (view instanceof TextView) {
            out.add((TextView) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectTexts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    /**
     * Outline rows are every TextView under R.id.container, in tree order. The tests index into
     * this list, so heading at 0 and first subsection at 1 depends on that order.
     */
    private static List<TextView> outline(TextGuideInfoActivity activity) {
        List<TextView> rows = new ArrayList<>();
        collectTexts(activity.findViewById(R.id.container), rows);
        return rows;
    }

    /** What the WebView does when the page has loaded (no page loads here). */
    private static void pageFinished(TextGuideInfoActivity activity) {
        // Robolectric's WebView loads nothing, so the client's onPageFinished is invoked directly
        // to run the activity's post-load work.
        shadowOf(activity.webView).getWebViewClient().onPageFinished(activity.webView, "about:blank");
    }

    private static String lastUrl(TextGuideInfoActivity activity) {
        // getLastLoadedUrl reflects loadUrl calls, which is how the javascript: calls the activity
        // makes into the page are observed.
        return shadowOf(activity.webView).getLastLoadedUrl();
    }

    @Test
    public void showsTheGuideSectionsAndOutline() {
        api.signIn(ApiServerRule.MEMBER);
        TextGuideInfoActivity activity = open("101");

        assertEquals("原发性肺癌诊疗指南", ((TextView) activity.findViewById(R.id.text_page_title)).getText().toString());
        ShadowWebView page = shadowOf(activity.webView);
        // The section HTML goes in through loadDataWithBaseURL, so the page body is read from the
        // shadow's last such call, not from a URL.
        String html = page.getLastLoadDataWithBaseURL().data;
        // The first subsection gets anchor a_1 ahead of its item markup, and index 1 is the same
        // one the outline row passes to scroll2Item in the next test.
        assertTrue(html.contains("<a id='a_1' name='a_1'></a><div class='item'><div class='item_title'>1.1 流行病学</div>"
                + "<div class='item_content'><p>肺癌发病率居恶性肿瘤首位。</p></div></div>"));
        assertTrue(html.contains("function scroll2Item(i)"));
        List<TextView> rows = outline(activity);
        // Three rows: a top-level heading shown with a ▾ prefix, then its subsections. Row 1's
        // grandparent is visible, so the heading starts expanded.
        assertEquals(3, rows.size());
        assertEquals("▾ 1 概述", rows.get(0).getText().toString());
        assertEquals("1.1 流行病学", rows.get(1).getText().toString());
        assertEquals(View.VISIBLE, ((View) rows.get(1).getParent().getParent()).getVisibility());
        // Fetching the guide also stored it in EbookCache, and the second open depends on that.
        assertNotNull(EbookCache.Companion.getGuide("101"));
        // Opened again without the server, it comes from the cache.
        CApplication.self().initNetwork("http://localhost:1/");
        TextGuideInfoActivity again = open("101");
        assertEquals("原发性肺癌诊疗指南", ((TextView) again.findViewById(R.id.text_page_title)).getText().toString());

        // Post-load work runs on the first reader: the bottom bar appears, the progress view
        // hides, and the page is sent the portrait-mode flag.
        pageFinished(activity);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.bottom_ll_layout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.text_guide_info_progress).getVisibility());
        assertEquals("javascript:SetPortraitMode(true);", lastUrl(activity));
    }

    @Test
    public void readerControlsDriveThePage() {
        api.signIn(ApiServerRule.MEMBER);
        TextGuideInfoActivity activity = open("101");
        // The object registered under textGuideListener is fetched so the test can call it as page
        // script would and read the reader state it exposes.
        TextGuideInfoActivity.JsBridge bridge =
                (TextGuideInfoActivity.JsBridge) shadowOf(activity.webView).getJavascriptInterface("textGuideListener");
        pageFinished(activity);

        activity.findViewById(R.id.menu).performClick();
        assertTrue(activity.slidingMenu.isMenuShowing());
        // Row 1 is the first subsection. Tapping it loads scroll2Item(1) and closes the sliding
        // menu.
        outline(activity).get(1).performClick();
        assertEquals("javascript:scroll2Item(1)", lastUrl(activity));
        assertFalse(activity.slidingMenu.isMenuShowing());

        activity.findViewById(R.id.night).performClick();
        // Night mode loads setBackground() with no argument. The new state is held on the bridge,
        // which now reports true.
        assertEquals("javascript:setBackground()", lastUrl(activity));
        assertTrue(bridge.getBackground());

        activity.findViewById(R.id.font_size).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.font_ll_layout).getVisibility());
        SeekBar bar = activity.findViewById(R.id.sbar_text_size);
        // Progress 3 becomes text size 4 (progress plus one) and selects child 3 of ll_text_size.
        // The change is sent on onStopTrackingTouch, called by hand since setProgress starts no
        // touch.
        bar.setProgress(3);
        shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
        assertEquals("javascript:setTextSize()", lastUrl(activity));
        assertEquals(4, bridge.getTextSize());
        assertTrue(((LinearLayout) activity.findViewById(R.id.ll_text_size)).getChildAt(3).isSelected());
        activity.findViewById(R.id.text_cancel).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.font_ll_layout).getVisibility());

        // Calling openImage as the page would starts ViewImageActivity with the image address in
        // the url extra.
        bridge.openImage("https://img.society.example/fig1.png");
        Intent image = shadowOf(activity).getNextStartedActivity();
        assertEquals(ViewImageActivity.class.getName(), image.getComponent().getClassName());
        assertEquals("https://img.society.example/fig1.png", image.getStringExtra("url"));
    }

    @Test
    public void membersOnlyGuideOpensOnceMembershipIsPaidAndWebOnlyGuideOpensItsPage() {
        // Opened signed out, guide 102 shows a members-only dialog. Its positive button opens the
        // membership page with a token in the URL and finishes the reader.
        TextGuideInfoActivity locked = open("102");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("该指南仅限会员阅读,请先成为会员", ((TextView) dialog.findViewById(R.id.textContent)).getText().toString());
        dialog.findViewById(R.id.textPositive).performClick();
        Intent vip = shadowOf(locked).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), vip.getComponent().getClassName());
        assertEquals("我的会员", vip.getStringExtra("title"));
        assertTrue(vip.getStringExtra("url").contains("mobile/my-vip?token="));
        assertTrue(locked.isFinishing());
        // A member who paid reads it.
        api.signIn(ApiServerRule.MEMBER);
        api.payMembership();
        assertEquals("乳腺癌诊疗指南", ((TextView) open("102").findViewById(R.id.text_page_title)).getText().toString());

        // Guide 103 is web-only: opening it hands its page address to another activity and
        // finishes the reader.
        TextGuideInfoActivity webOnly = open("103");
        Intent web = shadowOf(webOnly).getNextStartedActivity();
        assertTrue(web.getStringExtra("url").startsWith("https://app.society.example/guide/103/index.html"));
        assertTrue(webOnly.isFinishing());
    }

    @Test
    public void imageSourceWithADollarSignStaysAsItIs() {
        // Seeds the cache directly with one section whose image source holds a dollar sign, so the
        // page is built from this JSON with no server data.
        EbookCache.Companion.saveGuide("201", "{\"err_code\":0,\"data\":{\"p_title\":\"T\",\"pdf_json\":{\"items\":[{\"id\":\"s1\","
                + "\"title\":\"1\",\"type\":1,\"parentId\":\"0\"}],\"contents\":{\"s1\":\"<img src='https://img.society.example/fig$1.png'/>\"}}}}");
        String html = shadowOf(open("201").webView).getLastLoadDataWithBaseURL().data;
        // In a Java regex replacement string, $1 means group 1. This checks that the image source
        // survives the rewrite that adds onload exactly as written.
        assertTrue(html.contains("<img src='https://img.society.example/fig$1.png' onload="));
    }
}
