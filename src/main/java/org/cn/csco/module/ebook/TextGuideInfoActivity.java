/*
 * Displays a guide as one HTML page in a WebView, with a table of contents in a sliding side menu.
 * onCreate sets up the views, listeners and menu, then takes the guide response from EbookCache
 * or, if that is empty, from GuidelineRepository through GuideInfoCallback. handleGuideResponse
 * posts RestoreStateRunnable, so loadGuideData runs later: it fills guideItems and contentMap,
 * renders the HTML from an asset template and builds the tree. Tapping a tree node scrolls the
 * page through JavaScript and closes the menu. Night mode and text size live in fields that the
 * listeners change and the page reads through the JsBridge registered as textGuideListener.
 */
package org.cn.csco.module.ebook;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.appbar.AppBarLayout;
import com.fenvidor.core.file.NetworkUtils;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.cn.csco.R;
import org.cn.csco.custom.NestedScrollWebView;
import org.cn.csco.module.base.ViewImageActivity;
import org.cn.csco.module.base.WebViewActivity;
import org.cn.csco.module.ebook.api.GuidelineRepository;
import org.cn.csco.module.ebook.model.GuideItem;
import org.cn.csco.module.ebook.model.GuidePayload;
import org.cn.csco.module.ebook.model.TreeItem;
import org.cn.csco.module.ebook.treeview.holder.ArrowExpandSelectableHeaderHolder;
import org.cn.csco.module.ebook.treeview.model.TreeNode;
import org.cn.csco.module.ebook.treeview.view.AndroidTreeView;
import org.cn.csco.module.lib.SlidingMenu;
import org.cn.csco.prefs.EbookCache;
import org.cn.csco.prefs.UserSession;
import org.json.JSONException;
import org.json.JSONObject;

public class TextGuideInfoActivity extends SlidingMenuActivity implements TreeNode.TreeNodeClickListener {
    private View menuView;

    private LinearLayout textSizeLayout;
    private ViewGroup treeContainer;
    /**
     * Package-private, like fontLayout, nightButton, nightMode and textSizeName, so the helper
     * listener classes in this package can reach it.
     */
    NestedScrollWebView webView;
    LinearLayout fontLayout, bottomLayout;

    private TreeNode rootNode;
    AndroidTreeView treeView;
    private View textCancelView;
    private ProgressBar progressBar;

    protected SeekBar textSizeSeekBar;
    private AppBarLayout appBar;
    private ImageView menuButton;
    private ImageView fontSizeButton;
    private Context context;
    /**
     * Maps a guide item id to its HTML body; set in loadGuideData and read by loadGuideHtml.
     */
    private HashMap<String, String> contentMap;
    /**
     * Flat item list in page order; loadGuideData appends to it, and its positions number the a_N
     * anchors in the page.
     */
    private ArrayList<GuideItem> guideItems = new ArrayList<>();
    /**
     * The response's "data" member as a JSON string, as passed to RestoreStateRunnable.
     */
    private String guideData;
    ImageView nightButton;

    /**
     * Read by the page through JsBridge.getBackground.
     */
    boolean nightMode = false;
    /**
     * Read by the page through JsBridge.getTextSize, which converts it with TextSizes.toLevel;
     * changed by TextSizeSeekListener.
     */
    String textSizeName = "中号字";
    /**
     * Visible display frame captured in onCreate; onPageFinished passes its width and height to
     * the page's InitCaptureText.
     */
    private Rect windowFrame = new Rect();

    /**
     * The guide id travels as the "guideId" extra that onCreate reads.
     */
    public static Intent createIntent(Context context, String guide_id) {
        Intent intent = new Intent(context, TextGuideInfoActivity.class);
        intent.putExtra("guideId", guide_id);
        return intent;
    }

    /**
     * Called with a cached or freshly fetched body, and only err_code 0 is acted on. The whole
     * body is cached only when data.pdf_json is non-empty, so a later onCreate for the same id
     * takes it from EbookCache and skips the network.
     */
    void handleGuideResponse(String guide_id, String body, Bundle savedInstanceState) {
        JSONObject json;
        try {
            json = new JSONObject(body);
            if (json.optInt("err_code") == 0) {
                guideData = json.optString("data");
                loadGuideAfterLayout(guideData, savedInstanceState);
                JSONObject jsonObject = json.optJSONObject("data");
                String str = jsonObject.optString("pdf_json");
                if (!TextUtils.isEmpty(str)) {
                    EbookCache.Companion.saveGuide(guide_id, body);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    /**
     * Posting to the WebView queues the load on the UI thread instead of running it inside
     * onCreate. RestoreStateRunnable then builds the tree through loadGuideData before restoring
     * its saved state.
     */
    private void loadGuideAfterLayout(final String guide_json_str, final Bundle savedInstanceState) {
        webView.post(new RestoreStateRunnable(this, guide_json_str, savedInstanceState));
    }

    /**
     * pdf_json feeds GuidePayload, whose items and contents drive both the HTML and the tree, and
     * p_title becomes the page title. contentMap must be assigned before loadGuideHtml, which
     * dereferences it. On a JSONException the trace is printed and the remaining steps are
     * skipped.
     */
    final void loadGuideData(String guide_json_str) {
        try {
            JSONObject json = new JSONObject(guide_json_str);
            GuidePayload guidePayload = new GuidePayload(json.optJSONObject("pdf_json"));
            if (guidePayload.items != null) {
                guideItems.addAll(guidePayload.items);
            }

            contentMap = guidePayload.contents;

            loadGuideHtml();

            buildTree();

            String title = json.optString("p_title");
            setPageTitle(title);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private void loadGuideHtml() {
        //加载文件
        StringBuilder content = new StringBuilder();
        // Position in guideItems, written as anchor a_0, a_1, ... before each item's block.
        int index = 0;
        for (GuideItem guideItem : guideItems) {
            String id = guideItem.id;
            String title = guideItem.title;
            String itemHtml = "<div class='item'>" +
                    "<div class='item_title'>${item_title}</div>" +
                    "<div class='item_content'>${item_content}</div>" +
                    "</div>";
            // Items without an entry in contentMap still get their title and an empty content div.
            if (contentMap.containsKey(id)) {
                String itemContent = contentMap.get(id);
                itemHtml = itemHtml.replace("${item_title}", title).replace("${item_content}", itemContent);

            } else {
                itemHtml = itemHtml.replace("${item_title}", title).replace("${item_content}", "");
            }

            //添加锚点
            content.append("<a id='a_" + index + "' name='a_" + index + "'></a>");
            content.append(itemHtml);
            index++;
        }

        String allContent = content.toString();
        // Rewrites each self-closing img tag. For example, <img src="a.png" title="t"/> gives
        // group(1) src="a.png" title="t"; removing the title leaves src="a.png", to which the
        // onload and onclick handlers are added. Tags that don't end in "/>" don't match and pass
        // through unchanged.
        if (!TextUtils.isEmpty(allContent)) {//替换图片标签
            Pattern pattern = Pattern.compile("<img ([^>]+)/>");
            Matcher matcher = pattern.matcher(allContent);
            StringBuffer sb = new StringBuffer();
            boolean found = matcher.find();
            while (found) {
                // The network type is queried for every match. When it returns 0, the whole tag
                // becomes a fixed text placeholder, so no image is requested.
                if (NetworkUtils.getNetworkType(context) == 0) {
                    matcher.appendReplacement(sb, "[连网查看原图]");
                } else {
                    String attr = matcher.group(1);

                    // Non-greedy, so each title="..." attribute in a tag is removed separately
                    // rather than everything between the first and last quote.
                    attr = attr.replaceAll("title=\"(.*?)\"", "");

                    // Quoted, so '$' and '\' in the attribute text stay as they are.
                    matcher.appendReplacement(sb, Matcher.quoteReplacement("<img " + attr + " onload='resizeImage(this);' onclick='openImage(this.src)' />"));
                }
                found = matcher.find();
            }
            // Copies the text after the last match; without it the end of the content would be
            // lost.
            matcher.appendTail(sb);
            allContent = sb.toString();
        }

        InputStreamReader isr = null;
        BufferedReader bfr = null;
        try {
            // The template asset is read line by line, and each line holding ${content} gets the
            // built content. Lines are joined without newlines.
            isr = new InputStreamReader(getResources().getAssets().open("text_detail_info.html"));
            bfr = new BufferedReader(isr);
            String line;
            StringBuffer html_sb = new StringBuffer();
            while ((line = bfr.readLine()) != null) {
                if (line.indexOf("${content}") >= 0) {
                    line = line.replace("${content}", allContent);
                }
                html_sb.append(line);
            }
            // Loading from a string with no base URL still goes through
            // GuideWebViewClient.onPageStarted and onPageFinished.
            webView.loadDataWithBaseURL(null, html_sb.toString(), "text/html", "utf-8", null);

        } catch (Exception e) {
            // Any failure while reading the asset is logged here, and no page is loaded.
            Log.e(logTag, e.getMessage());
        } finally {
            try {
                if (isr != null) {
                    isr.close();
                }

                if (bfr != null) {
                    bfr.close();
                }
            } catch (Exception ex) {
                Log.e(logTag, ex.getMessage());

            }
        }
    }

    /**
     * Items of type 1 become top-level nodes in list order. All other items are grouped by
     * parentId and attached under their parent by addChildNodes. An item whose parent chain never
     * reaches a type-1 item is not shown. Requires treeContainer, so initSlidingMenu must already
     * have run.
     */
    private void buildTree() {
        rootNode = TreeNode.root();
        Map<String, List<GuideItem>> childNodeList = new HashMap<>();
        List<TreeItem> topNodeList = new ArrayList<>();
        for (GuideItem item : guideItems) {

            if (item.type == 1) {
                TreeNode headNode = new TreeNode(new ArrowExpandSelectableHeaderHolder.HeaderItemData(item));
                // Only top-level nodes get an explicit view holder; child nodes use the default
                // holder set on the tree view below.
                headNode.setViewHolder(new ArrowExpandSelectableHeaderHolder(context));

                topNodeList.add(new TreeItem(item.id, headNode));
            } else {
                if (childNodeList.containsKey(item.parentId)) {
                    childNodeList.get(item.parentId).add(item);
                } else {
                    List<GuideItem> subList = new ArrayList<>();
                    subList.add(item);
                    childNodeList.put(item.parentId, subList);
                }
            }
        }

        for (TreeItem top_node : topNodeList) {
            addChildNodes(top_node, childNodeList);
            rootNode.addChild(top_node.node);
        }

        treeView = new AndroidTreeView(context, rootNode);
        treeView.setDefaultAnimation(true);
        treeView.setUse2dScroll(true);
        treeView.setDefaultContainerStyle(R.style.TreeNodeStyleCustom);
        // Node clicks arrive at onNodeClicked.
        treeView.setDefaultNodeClickListener(this);
        treeView.setDefaultViewHolder(ArrowExpandSelectableHeaderHolder.class);
        treeContainer.addView(treeView.getView());
        treeView.setUseAutoToggle(false);


        // Every node is expanded once built; RestoreStateRunnable may afterwards apply a saved
        // "tState" over this.
        treeView.expandAll();


    }

    /**
     * Depth-first: each child is added and then its own children from child_map, so siblings keep
     * their guideItems order. Ids with no entry return at once, which ends the recursion at
     * leaves.
     */
    private void addChildNodes(TreeItem top_node, Map<String, List<GuideItem>> child_map) {
        if (!child_map.containsKey(top_node.id)) {
            return;
        }
        List<GuideItem> child_nodes = child_map.get(top_node.id);
        for (GuideItem guide_node : child_nodes) {
            TreeNode child_node = new TreeNode(new ArrowExpandSelectableHeaderHolder.HeaderItemData(guide_node));
            top_node.node.addChild(child_node);
            addChildNodes(new TreeItem(guide_node.id, child_node), child_map);
        }
    }

    /**
     * Runs on every finished page. The listener is attached before setProgress(0), so when this
     * moves the bar to 0, onProgressChanged highlights the first size choice. The range 0..4
     * matches levels 1..5 in TextSizeSeekListener.
     */
    private void initTextSizeSeekBar() {
        int level = TextSizes.toLevel("小号字");
        textSizeSeekBar.setMax(4);
        textSizeSeekBar.setProgress(level - 1);
        textSizeSeekBar.setOnSeekBarChangeListener(new TextSizeSeekListener(this));
        textSizeSeekBar.setProgress(0);

    }

    /**
     * Clears the selected state on every child of textSizeLayout, then selects the child at
     * selectIndex. selectIndex must be a valid child index; the seek bar passes 0..4.
     */
    final void setTextSizeSelected(int selectIndex) {
        int i = 0;
        for (i = 0; i < textSizeLayout.getChildCount(); i++) {
            textSizeLayout.getChildAt(i).setSelected(false);
        }
        textSizeLayout.getChildAt(selectIndex).setSelected(true);
    }

    /**
     * Must run after initViews, which assigns every view used here.
     */
    private void setListeners() {
        nightButton.setOnClickListener(new NightModeClickListener(this));

        fontSizeButton.setOnClickListener(new FontLayoutToggleListener(this));

        textCancelView.setOnClickListener(new TextCancelClickListener(this));
        menuButton.setOnClickListener(new MenuButtonClickListener(this));
        webView.setOnLongClickListener(new WebViewLongClickListener(this));
        webView.setOnClickListener(new WebViewClickListener(this));
        appBar.addOnOffsetChangedListener(new AppBarOffsetListener(this));
    }

    @Override
    public void onNodeClicked(TreeNode node, Object value) {
        // value is the node's HeaderItemData. The page's scroll2Item receives the item's own index
        // field, not its position in the tree, and the menu is then closed.
        ArrowExpandSelectableHeaderHolder.HeaderItemData itemData = (ArrowExpandSelectableHeaderHolder.HeaderItemData) value;
        int index = itemData.item.index;

        String javascript = "javascript:scroll2Item(" + index + ")";
        webView.loadUrl(javascript);
        closeMenu();
    }

    /**
     * Links the page to the activity: it consumes selection-command URLs, shows a progress bar
     * while a page loads, and starts the page's text-capture script when loading ends.
     */
    private class GuideWebViewClient extends WebViewClient {

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String selected_text = "";
            // The method always returns true, so the WebView never handles a URL itself; other
            // URLs are loaded explicitly into the same view.
            if (url.startsWith("appcmd::capturetext::")) {
                //js callback of selecting text
                while (url.contains(":::"))
                    url = url.replaceAll(":::", "::");

                // Expects at least seven fields, such as appcmd::capturetext::abc::1::0::3::x.
                // arr[2] is the percent-encoded text, arr[3] a character offset, and arr[4] and
                // arr[5] start and end positions. Shorter commands are consumed with no action.
                String[] arr = url.split("::");
                if (arr.length < 7) {
                    return true;
                }

                String raw_text = arr[2];


                if (raw_text.length() > 0) {
                    // decode %XX escapes into UTF-8 bytes
                    int iRawLen = raw_text.length();
                    byte[] byarrDecoded = new byte[iRawLen];
                    int nRes = 0;
                    for (int theidx = 0; theidx < iRawLen; theidx++) {
                        if (raw_text.charAt(theidx) == '%' && theidx < iRawLen - 2) {
                            if ((raw_text.charAt(theidx + 1) >= '0' && raw_text.charAt(theidx + 1) <= '9'
                                    || raw_text.charAt(theidx + 1) >= 'A' && raw_text.charAt(theidx + 1) <= 'F') &&
                                    (raw_text.charAt(theidx + 2) >= '0' && raw_text.charAt(theidx + 2) <= '9'
                                            || raw_text.charAt(theidx + 2) >= 'A' && raw_text.charAt(theidx + 2) <= 'F')) {
                                byarrDecoded[nRes] = (byte) Integer.parseInt(raw_text.substring(theidx + 1, theidx + 3), 16);
                                theidx += 2;
                            } else {
                                byarrDecoded[nRes] = (byte) raw_text.charAt(theidx);
                            }

                        } else {
                            byarrDecoded[nRes] = (byte) raw_text.charAt(theidx);
                        }

                        nRes++;
                    }
                    // The buffer was sized to the input length; only the nRes bytes actually
                    // produced are kept.
                    byte[] a_byrDecoded = new byte[nRes];
                    System.arraycopy(byarrDecoded, 0, a_byrDecoded, 0, nRes);
                    String strRaw = "";
                    try {
                        strRaw = new String(a_byrDecoded, "UTF-8");
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                    }

                    // Integer.parseInt throws NumberFormatException for non-numeric fields. An
                    // offset at or past the end of the decoded text falls back to 0.
                    int word_begin_pos = Integer.parseInt(arr[3]);
                    if (word_begin_pos >= strRaw.length()) {
                        word_begin_pos = 0;
                    }

                    int start_real_pos = Integer.parseInt(arr[4]);
                    int end_real_pos = Integer.parseInt(arr[5]);

                    selected_text = strRaw.trim();

                    String word = null;
                    int start_pos = 0;
                    // Picks the run of ASCII letters that covers word_begin_pos. For example, in
                    // "go home" with offset 4, the run "go" (0..1) is dropped at the space. "home"
                    // starts at 3 and runs to the end, so the check after the loop (3 <= 4 <= 6)
                    // selects it.
                    for (int i = 0; i < selected_text.toCharArray().length; i++) {
                        char now = selected_text.charAt(i);
                        boolean isWord = String.valueOf(now).matches("[a-zA-Z]");
                        if (isWord) {
                            if (word == null) {
                                start_pos = i;//开始截取位置
                                word = "";
                            }
                            word += now;
                        } else {
                            if (word != null && !TextUtils.isEmpty(word)) {
                                end_real_pos = i - 1;//结束截取位置
                                if (end_real_pos < 0) {
                                    end_real_pos = 0;
                                }
                                if (start_pos <= word_begin_pos && word_begin_pos <= end_real_pos) {
                                    selected_text = word;
                                    break;
                                }
                                word = null;
                                start_pos = 0;
                            }
                        }
                    }
                    // Covers a letter run that lasts to the end of the text, where no non-letter
                    // closes it.
                    if (word != null && !TextUtils.isEmpty(word)) {
                        end_real_pos = selected_text.toCharArray().length - 1;//结束截取位置
                        if (start_pos <= word_begin_pos && word_begin_pos <= end_real_pos) {
                            selected_text = word;
                        }
                    }

                    // Falls back to the whole trimmed text when the result is empty.
                    if (TextUtils.isEmpty(selected_text)) {
                        selected_text = strRaw.trim();
                    }
                    if (!TextUtils.isEmpty(selected_text)) {
                        if (selected_text.matches("[a-zA-Z]+")) {
                            selected_text = selected_text.trim();
                        }

                    }
                }

            } else {
                view.loadUrl(url);
                view.requestFocusFromTouch();
            }
            return true;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            progressBar.setVisibility(View.VISIBLE);
            webView.setVisibility(View.GONE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Command URLs skip script setup. Any other page gets the window size for its capture
            // script, and capture and portrait mode are switched on.
            if (!url.startsWith("appcmd::capturetext::")) {
                view.loadUrl("javascript:InitCaptureText(true," + windowFrame.width() + "," + windowFrame.height() + ");");
                view.loadUrl("javascript:SetEnableCapture(true);");
                view.loadUrl("javascript:SetPortraitMode(true);");

            }
            progressBar.setVisibility(View.GONE);
            webView.setVisibility(View.VISIBLE);
            bottomLayout.setVisibility(View.VISIBLE);
            // Called on each finished page, so the seek bar is reset and its listener replaced
            // each time.
            initTextSizeSeekBar();
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        }
    }

    public class JsBridge {
        public JsBridge(Context c) {
            context = c;
        }

        @JavascriptInterface
        public boolean getBackground() {
            return nightMode;
        }

        @JavascriptInterface
        public int getTextSize() {
            return TextSizes.toLevel(textSizeName);
        }

        @JavascriptInterface
        public void openImage(String url) {

            // Starts ViewImageActivity for the given image URL.
            context.startActivity(ViewImageActivity.Companion.createIntent(context, url));

        }
    }

    /**
     * Inflates the menu layout whose container later receives the contents tree. Sliding is
     * switched off; closeMenu hides the menu after a node is tapped.
     */
    private void initSlidingMenu() {
        menuView = getLayoutInflater().inflate(R.layout.fragment_selectable_nodes, null);
        treeContainer = menuView.findViewById(R.id.container);
        setMenuView(menuView, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        SlidingMenu menu = getSlidingMenu();
        menu.setBehindOffsetRes(R.dimen.dim_ebook_menu_offset);
        menu.setFadeDegree(0.35f);
        menu.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menu.setSlidingEnabled(false);


    }

    final void closeMenu() {
        slidingMenu.isMenuShowing();
        slidingMenu.hideMenu(true);

    }

    /**
     * Must follow setContentView. JavaScript is enabled because the page's scripts and JsBridge
     * carry scrolling, text capture, night mode and text size.
     */
    private void initViews() {
        textSizeLayout = findViewById(R.id.ll_text_size);
        textCancelView = findViewById(R.id.text_cancel);
        fontLayout = findViewById(R.id.font_ll_layout);
        bottomLayout = findViewById(R.id.bottom_ll_layout);
        textSizeSeekBar = findViewById(R.id.sbar_text_size);
        webView = findViewById(R.id.wv_text_guide_info);

        progressBar = findViewById(R.id.text_guide_info_progress);
        nightButton = findViewById(R.id.night);
        fontSizeButton = findViewById(R.id.font_size);
        menuButton = findViewById(R.id.menu);
        appBar = findViewById(R.id.appBar);
        WebSettings setting = webView.getSettings();
        setting.setJavaScriptEnabled(true);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setBackgroundColor(Color.parseColor("#eeeeee"));//设置WebView背景色
        webView.addJavascriptInterface(new JsBridge(this), "textGuideListener");

        webView.setWebViewClient(new GuideWebViewClient());
    }

    /**
     * Order matters: setContentView comes before initViews, initViews before setListeners, and
     * initSlidingMenu before any guide loads, since buildTree adds to treeContainer. A cached
     * response is used without a network call; otherwise GuideInfoCallback handles the server's
     * reply.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.text_guide_info_activity);
        context = this;
        View decor = getWindow().getDecorView();
        // Captured once here for onPageFinished.
        decor.getWindowVisibleDisplayFrame(windowFrame);
        Window window = getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.setFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION, WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

        initViews();

        setListeners();
        initSlidingMenu();
        final String guide_id = getIntent().getStringExtra("guideId");
        String cached_data = EbookCache.Companion.getGuide(guide_id);
        if (!TextUtils.isEmpty(cached_data)) {
            handleGuideResponse(guide_id, cached_data, savedInstanceState);
        } else {
            GuideInfoCallback callback = new GuideInfoCallback(this, guide_id, savedInstanceState);
            GuidelineRepository.Companion.loadGuideline(UserSession.getToken(), guide_id, callback, getProvider());
        }
    }

    /**
     * Shows a custom notice with the server message. The dialog is shown before setContentView,
     * then the inflated layout replaces its content. Both buttons dismiss the dialog and finish
     * the activity; the positive one first opens a page in WebViewActivity.
     */
    final void showVipDialog(String content) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().getDecorView().setPadding(100, 0, 100, 0);
        dialog.show();
        // Inflated against webView only to obtain layout parameters; it is not attached there.
        View root = getLayoutInflater().inflate(R.layout.layout_notice_dialog, webView, false);
        dialog.setContentView(root);
        TextView title = root.findViewById(R.id.textContent);
        TextView negative = root.findViewById(R.id.textNegative);
        TextView positive = root.findViewById(R.id.textPositive);

        title.setText(content);
        negative.setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
        positive.setOnClickListener(v -> {
            //跳转到我的会员页面
            WebViewActivity.Companion.startWebView(this, "我的会员", "mobile/my-vip?token=", "");
            dialog.dismiss();
            finish();
        });
    }

    @Override
    public void onDestroy() {
        // The WebView is destroyed before the base class tears down the activity.
        webView.destroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // treeView stays null until a guide has loaded, so nothing is saved before then.
        // RestoreStateRunnable reads the "tState" string back.
        if (treeView != null) {
            outState.putString("tState", treeView.getSaveState());
        }
    }

}
