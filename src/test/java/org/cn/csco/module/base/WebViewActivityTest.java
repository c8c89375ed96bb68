/*
 * Exercises WebViewActivity through intents made by WebViewActivity.Companion.createIntent,
 * calling the WebViewClient and WebChromeClient the activity installs directly, as a page would,
 * since Robolectric's WebView loads nothing. The open helper builds the activity through setup and
 * idles the main looper; assertions then read the shadow WebView's last loaded URL and headers,
 * the activities and results on the activity's shadow, and views found by id or by their text.
 * setUp clears FileProvider's static root cache before each test, because each Robolectric test
 * gets fresh directories and a cached root would point at an old one. FileInput and IMAGE_INPUT
 * play the page side of a file chooser: pick opens the chooser dialog and clicks an item, and the
 * tests then answer the picker or camera request it starts.
 */
package org.cn.csco.module.base;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.FileWriter;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Map;

import javax.imageio.ImageIO;

import org.cn.csco.ApiServerRule;
import org.cn.csco.R;
import org.cn.csco.module.ebook.TextGuideInfoActivity;
import org.cn.csco.module.live.ui.livingsection.LiveActivity;
import org.cn.csco.module.profile.ui.ProfileFragment;
import org.cn.csco.module.profile.ui.pay.PayActivity;
import org.cn.csco.module.profile.ui.pay.PayActivityM;
import org.cn.csco.module.schedule.ui.schedulelist.ScheduleListActivity;
import org.cn.csco.module.webview.VideoEnabledWebView;
import org.cn.csco.prefs.AppInfo;
import org.cn.csco.prefs.UserSession;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * WebViewActivity as the screens open it (createIntent), with the page's callbacks played the way a
 * WebView calls them.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class WebViewActivityTest {
    /**
     * Constructed with true; setUp signs in a MEMBER so every page has a session token.
     */
    @Rule
    public ApiServerRule api = new ApiServerRule(true);

    /**
     * Assigned in setUp; used for createIntent and as the cache folder for the pictures the tests
     * write.
     */
    private Context app;

    @Before
    public void setUp() throws Exception {
        // Runs before anything resolves a FileProvider URI, so the camera test gets roots from
        // this test's own folders.
        forgetFileProviderRoots();
        app = RuntimeEnvironment.getApplication();
        api.signIn(ApiServerRule.MEMBER);
    }

    /**
     * FileProvider keeps the folders it resolved in a static cache; each Robolectric test has
     * folders of its own.
     */
    public static void forgetFileProviderRoots() throws Exception {
        // sCache is a private static field of androidx FileProvider reached by reflection; if it
        // is absent, getDeclaredField throws NoSuchFieldException and setUp fails every test.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    private WebViewActivity open(String title, String url, String lastPageTitle) {
        // Uses the same factory the screens use, so the intent carries the extras the activity
        // reads.
        Intent intent = WebViewActivity.Companion.createIntent(app, title, url, lastPageTitle);
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle();
        return activity;
    }

    private static WebView web(Activity activity) {
        return activity.findViewById(R.id.webView);
    }

    private static WebViewClient client(Activity activity) {
        // The shadow hands back the client the activity set on its WebView, so tests can call its
        // callbacks directly.
        return shadowOf(web(activity)).getWebViewClient();
    }

    private static String title(Activity activity) {
        return ((TextView) activity.findViewById(R.id.text_page_title)).getText().toString();
    }

    private static View withText(View view, String text) {
        // Depth-first search returning the first TextView whose whole text equals the given text,
        // or null, which tests use to show a button is absent.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) return view;
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = withText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        return null;
    }

    /**
     * The BACK key as the page's key listener gets it (a WebView hands keys to its listener from its
     * engine, which Robolectric's WebView lacks).
     */
    public static boolean pressBack(WebView web) throws Exception {
        // getListenerInfo is a hidden View method and mOnKeyListener its field, read by reflection
        // to reach the listener the activity set; the method returns that listener's result, true
        // when it consumed the key.
        Method listenerInfo = View.class.getDeclaredMethod("getListenerInfo");
        listenerInfo.setAccessible(true);
        Object info = listenerInfo.invoke(web);
        Field onKey = info.getClass().getDeclaredField("mOnKeyListener");
        onKey.setAccessible(true);
        // Only ACTION_UP is sent, so the listener is expected to act on the release.
        KeyEvent up = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK);
        return ((View.OnKeyListener) onKey.get(info)).onKey(web, KeyEvent.KEYCODE_BACK, up);
    }

    /** A page as the WebView reports it after loading, with its own title. */
    private static WebView pageTitled(Context context, String title) {
        // onPageFinished reads the title from the WebView it is passed, so this subclass controls
        // that title.
        return new WebView(context) {
            @Override
            public String getTitle() {
                return title;
            }
        };
    }

    @Test
    public void pageLoadsWithAppParamsAndTokenAndTakesThePageTitle() {
        WebViewActivity activity = open("会议", "http://mobile.example/recmeet", "");

        // Expected address: the given URL, '?', AppInfo's app parameters, then '&token=' and the
        // session token; the title passed to createIntent shows until a page finishes.
        assertEquals("http://mobile.example/recmeet?" + AppInfo.Companion.getAppParams() + "&token=" + UserSession.getToken(),
                shadowOf(web(activity)).getLastLoadedUrl());
        assertEquals("会议", title(activity));

        client(activity).onPageFinished(pageTitled(activity, "学术会议日程"), "http://mobile.example/recmeet");
        // A finished page's own title replaces the one passed in.
        assertEquals("学术会议日程", title(activity));
        // A title that is only the address is not shown.
        client(activity).onPageFinished(pageTitled(activity, "http://mobile.example/recmeet"), "http://mobile.example/recmeet");
        assertEquals("学术会议日程", title(activity));

        // The close button is found by its text in the toolbar; on this meeting page it is visible
        // and finishes the activity.
        View close = withText(activity.findViewById(R.id.toolbar), "关闭");
        assertEquals(View.VISIBLE, close.getVisibility());
        close.performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void closeShowsOnlyOnTheMeetingPagesAndBackGoesBackInThePageFirst() throws Exception {
        WebViewActivity activity = open("", "https://app.society.example/expert/9001", "");
        client(activity).onPageFinished(web(activity), "https://app.society.example/expert/9001");
        // On an expert page no close button exists at all.
        assertNull(withText(activity.findViewById(R.id.toolbar), "关闭"));

        shadowOf(web(activity)).setCanGoBack(true);
        // With history, the page's back key is consumed and calls goBack; the toolbar's home item
        // calls it again, making two, and the activity stays open.
        assertTrue(pressBack(web(activity)));
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertEquals(2, shadowOf(web(activity)).getGoBackInvocations());
        assertFalse(activity.isFinishing());

        shadowOf(web(activity)).setCanGoBack(false);
        // Without history the home item finishes the activity.
        activity.onOptionsItemSelected(new RoboMenuItem(android.R.id.home));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void appLinksInThePageOpenTheirScreens() {
        WebViewActivity activity = open("", "https://app.society.example/expert/9001", "");
        ShadowActivity shadow = shadowOf(activity);
        WebViewClient client = client(activity);

        // Each app link must return true, so the WebView does not load it, and start one screen,
        // read next from the shadow.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "csco://guide/101"));
        Intent guide = shadow.getNextStartedActivity();
        assertEquals(TextGuideInfoActivity.class.getName(), guide.getComponent().getClassName());
        // The guide id is the text after the host, passed as a string.
        assertEquals("101", guide.getStringExtra("guideId"));

        // Some https addresses on the portal host, such as the live and schedule pages, are
        // intercepted too instead of loaded.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "https://app.society.example/mobile/live?id=3"));
        assertEquals(LiveActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        assertTrue(client.shouldOverrideUrlLoading(web(activity), "https://app.society.example/mobile/my_schedule"));
        assertEquals(ScheduleListActivity.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());

        assertTrue(client.shouldOverrideUrlLoading(web(activity), "csco://payease/77"));
        Intent payease = shadow.getNextStartedActivity();
        assertEquals(PayActivity.class.getName(), payease.getComponent().getClassName());
        assertEquals("77", payease.getStringExtra("id"));

        assertTrue(client.shouldOverrideUrlLoading(web(activity), "csco://wx-pay/"));
        Intent wxPay = shadow.getNextStartedActivity();
        assertEquals(PayActivityM.class.getName(), wxPay.getComponent().getClassName());
        // The wx-pay link opens PayActivityM with type 1; the shop link below uses PayActivity's
        // screen with type 2.
        assertEquals(1, wxPay.getIntExtra("type", 0));

        assertTrue(client.shouldOverrideUrlLoading(web(activity), "csco://share-expert/9001"));
        // share-expert starts nothing; it only reveals the share icon.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.icShare).getVisibility());

        // The shop order is paid on its own screen; the page closes once it reports success.
        assertTrue(client.shouldOverrideUrlLoading(web(activity), "csco://shop/pay/55"));
        ShadowActivity.IntentForResult shop = shadow.getNextStartedActivityForResult();
        assertEquals("55", shop.intent.getStringExtra("id"));
        assertEquals(2, shop.intent.getIntExtra("type", 0));
        // A cancelled payment leaves the page open; only RESULT_OK finishes it.
        shadow.receiveResult(shop.intent, Activity.RESULT_CANCELED, null);
        assertFalse(activity.isFinishing());
        shadow.receiveResult(shop.intent, Activity.RESULT_OK, null);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void myLinkClosesThePageOpenedFromTheProfile() {
        WebViewActivity activity = open("会员中心", "https://app.member-portal.example/member_center",
                ProfileFragment.Companion.getProfileTag());
        assertTrue(client(activity).shouldOverrideUrlLoading(web(activity), "csco://my/"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void linksToTheAppsHostCarryTheTokenAndAppHeadersAndTheLogShowsNoToken() {
        String list = api.server.baseUrl() + "expert/list";
        // The rule's server base URL is treated as the app's own host.
        WebViewActivity activity = open("", api.server.baseUrl() + "expert/9001", "");
        WebView web = web(activity);
        // A full page load on the app's host is played first, with the address actually loaded,
        // before a link is followed.
        client(activity).onPageStarted(web, shadowOf(web).getLastLoadedUrl(), null);
        client(activity).onPageFinished(web, shadowOf(web).getLastLoadedUrl());

        assertTrue(client(activity).shouldOverrideUrlLoading(web, list));
        // A link on the same host is reloaded with the token alone appended, as '?token=', and
        // with extra headers.
        assertEquals(list + "?token=" + UserSession.getToken(), shadowOf(web).getLastLoadedUrl());
        Map<String, String> headers = shadowOf(web).getLastAdditionalHttpHeaders();
        assertEquals("http://app.society-portal.example/", headers.get("Referer"));
        assertEquals("csco_app", headers.get("csco_app"));
        // Every captured log line is checked, so the token may never appear in logged text.
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertFalse(item.msg.contains(UserSession.getToken()));

        // Another host's page, even when it reloads itself, loads without the token.
        client(activity).onPageStarted(web, "https://app.society.example/expert/list", null);
        client(activity).onPageFinished(web, "https://app.society.example/expert/list");
        // Still returns true, but the address is loaded unchanged, without a token.
        assertTrue(client(activity).shouldOverrideUrlLoading(web, "https://app.society.example/expert/list"));
        assertEquals("https://app.society.example/expert/list", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void aNewIntentOpensItsPage() {
        ActivityController<WebViewActivity> controller = Robolectric.buildActivity(WebViewActivity.class,
                WebViewActivity.Companion.createIntent(app, "", "https://app.society.example/expert/1", "")).setup();
        controller.newIntent(WebViewActivity.Companion.createIntent(app, "", "https://app.society.example/expert/2", ""));
        // The running activity loads the second intent's page; the '?' shows parameters were
        // appended to it.
        assertTrue(shadowOf(web(controller.get())).getLastLoadedUrl().startsWith("https://app.society.example/expert/2?"));
    }

    @Test
    public void memberPageOpensOverHttps() {
        WebViewActivity activity = open("", "https://app.society.example/expert/9001", "");
        // A relative path ending in 'token=' is placed on the mobile host over https with the
        // session token filled in right after it.
        WebViewActivity.Companion.startWebView(activity, "我的会员", "mobile/my-vip?token=", "");
        assertTrue(shadowOf(activity).getNextStartedActivity().getStringExtra("url")
                .startsWith("https://mobile.example/mobile/my-vip?token=" + UserSession.getToken()));
    }

    /** A page's file input: what the page was answered. */
    public static class FileInput implements ValueCallback<Uri[]> {
        /**
         * Set on the first answer; a second answer throws instead.
         */
        public boolean answered;
        /**
         * Null when the page was answered with nothing.
         */
        public Uri[] value;

        @Override
        public void onReceiveValue(Uri[] value) {
            if (answered) throw new IllegalStateException("answered twice"); // as a WebView rejects it
            answered = true;
            this.value = value;
        }
    }

    /**
     * Single-file image input; createIntent returns null, and the tests expect the activity to
     * show its own chooser dialog instead.
     */
    public static final WebChromeClient.FileChooserParams IMAGE_INPUT = new WebChromeClient.FileChooserParams() {
        @Override public int getMode() { return MODE_OPEN; }
        @Override public String[] getAcceptTypes() { return new String[] {"image/*"}; }
        @Override public boolean isCaptureEnabled() { return false; }
        @Override public CharSequence getTitle() { return null; }
        @Override public String getFilenameHint() { return null; }
        @Override public Intent createIntent() { return null; }
    };

    /** The page's file input: the chooser dialog, then the item picked in it. */
    private static FileInput pick(WebViewActivity activity, int item) {
        FileInput input = new FileInput();
        // Called directly, as a page's file input would trigger it.
        shadowOf(web(activity)).getWebChromeClient().onShowFileChooser(web(activity), input, IMAGE_INPUT);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Item 0 is the album and item 1 the camera, whose label is checked here on every pick.
        assertEquals("拍照", shadowOf(dialog).getItems()[1].toString());
        shadowOf(dialog).clickOnItem(item);
        shadowOf(getMainLooper()).idle();
        return input;
    }

    @Test
    public void albumPictureReachesThePageCompressed() throws Exception {
        // With the media permission granted, picking the album starts the system picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebViewActivity activity = open("", "https://app.society.example/form", "");
        FileInput input = pick(activity, 0);

        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, picker.intent.getAction());
        File photo = new File(app.getCacheDir(), "photo.png");
        // A 3000x1500 PNG; the page is expected to receive a compressed .jpg file instead of this
        // picture.
        ImageIO.write(new BufferedImage(3000, 1500, BufferedImage.TYPE_INT_RGB), "png", photo);
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        shadowOf(getMainLooper()).idle();

        // Exactly one URI is handed back, pointing at a non-empty JPEG on disk.
        assertEquals(1, input.value.length);
        File sent = new File(input.value[0].getPath());
        assertTrue(sent.getName().endsWith(".jpg"));
        assertTrue(sent.length() > 0);

        // A shop payment left unpaid afterwards does not answer the page again.
        assertTrue(client(activity).shouldOverrideUrlLoading(web(activity), "csco://shop/pay/55"));
        // Were the page answered a second time here, FileInput would throw IllegalStateException,
        // so finishing without error shows it was not.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
    }

    @Test
    public void aCancelledPickIsAnsweredOnceThoughAPaymentIsCancelledLater() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebViewActivity activity = open("", "https://app.society.example/form", "");
        FileInput input = pick(activity, 0);
        // A cancelled pick still answers the input, with null.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertTrue(input.answered);

        assertTrue(client(activity).shouldOverrideUrlLoading(web(activity), "csco://shop/pay/55"));
        // A payment cancelled later must not answer the input again, so its value stays null.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, Activity.RESULT_CANCELED, null);
        assertNull(input.value);
    }

    @Test
    public void unreadablePictureAnswersThePageWithNothing() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        WebViewActivity activity = open("", "https://app.society.example/form", "");
        FileInput input = pick(activity, 0);
        File text = new File(app.getCacheDir(), "note.txt");
        try (FileWriter writer = new FileWriter(text)) {
            // A file that is not an image, returned as if picked from the album.
            writer.write("not a picture");
        }
        ShadowActivity.IntentForResult picker = shadowOf(activity).getNextStartedActivityForResult();
        shadowOf(activity).receiveResult(picker.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(text)));
        shadowOf(getMainLooper()).idle();

        assertTrue(input.answered);
        assertNull(input.value);
        // Decoding fails: the page is answered with null and an upload-failed toast is shown.
        assertEquals("图片上传失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void cameraNeedsItsPermissionsThenWritesToTheAppsFileProvider() {
        WebViewActivity activity = open("", "https://app.society.example/form", "");
        FileInput input = pick(activity, 0);
        // With no permission, the album pick shows a toast about media access and still answers
        // the input, so the page gets a reply.
        assertEquals("请去\"设置\"中开启本应用的图片媒体访问权限", ShadowToast.getTextOfLatestToast());
        assertTrue(input.answered);

        // Storage granted but not the camera: the camera pick shows the camera permission toast
        // and starts nothing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        pick(activity, 1);
        assertEquals("请去\"设置\"中开启本应用的相机权限", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(activity).getNextStartedActivity());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        pick(activity, 1);
        // With the camera permission, the capture intent writes to a content URI under the app's
        // FileProvider authority.
        ShadowActivity.IntentForResult camera = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        Uri output = camera.intent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("content", output.getScheme());
        assertEquals("org.cn.csco.fileprovider", output.getAuthority());
    }

    @Test
    public void fullscreenVideoHidesTheBarUntilThePageEndsIt() {
        WebViewActivity activity = open("", "https://app.society.example/video", "");
        FrameLayout video = new FrameLayout(activity);
        boolean[] hidden = {false};
        // The lambda records when the activity calls the custom view callback to end fullscreen.
        shadowOf(web(activity)).getWebChromeClient().onShowCustomView(video, () -> hidden[0] = true);

        // The video is placed in videoLayout, the page hidden as INVISIBLE rather than GONE, the
        // app bar removed, the screen turned landscape and the window made fullscreen.
        assertSame(activity.findViewById(R.id.videoLayout), video.getParent());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.nonVideoLayout).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.appBar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.getRequestedOrientation());
        assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);

        // The script the client injects calls this when the video ends.
        ((VideoEnabledWebView.JavascriptBridge) shadowOf(web(activity)).getJavascriptInterface("_VideoEnabledWebView")).notifyVideoEnd();
        shadowOf(getMainLooper()).idle();

        // Everything is undone: the video is detached, the callback called, the bar shown,
        // portrait restored and fullscreen cleared.
        assertNull(video.getParent());
        assertTrue(hidden[0]);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.appBar).getVisibility());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.getRequestedOrientation());
        assertEquals(0, activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }

    @Test
    public void sharedExpertGoesToWeChatWithTheServersShareText() {
        WebViewActivity activity = open("", "https://app.society.example/expert/9001", "");
        // The share-expert link makes the share icon visible; tapping it opens the dialog tagged
        // ShareDialog.
        client(activity).shouldOverrideUrlLoading(web(activity), "csco://share-expert/9001");
        activity.findViewById(R.id.icShare).performClick();
        shadowOf(getMainLooper()).idle();

        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("ShareDialog");
        GridView grid = dialog.getDialog().findViewById(R.id.gridView);
        // The dialog offers four share targets; the first is picked.
        assertEquals(4, grid.getAdapter().getCount());
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(getMainLooper()).idle();

        // The share is started from the application context, so it is read from the application's
        // shadow.
        Intent share = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The send intent is addressed to a single package, with the server's share title as
        // subject and the expert's share link inside the text.
        assertEquals("com.tencent.mm", share.getPackage());
        assertEquals("王教授", share.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://app.society.example/share/expert/9001"));
    }
}
