/*
 * Shows a web page in a WebView set up for scripts, DOM storage and full-screen video, and turns
 * some page URLs into native screens, payments and sharing. Intent extras carry the title, URL and
 * previous page title; handleIntent reads them and initWebView loads the page, on create and again
 * on each new intent. The custom chrome client sends file-chooser requests back to the activity,
 * which keeps the page's callback in uploadMessage or uploadMessageArray and shows a
 * gallery/camera picker. onActivityResult compresses the chosen image and the page's callback is
 * then answered with a Uri or with null.
 */
package org.cn.csco.module.base

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.TypedValue
import android.view.Gravity
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import org.cn.csco.R

import io.reactivex.Observable

import javax.inject.Inject

import kotlinx.android.synthetic.main.activity_webview.*

import org.cn.csco.custom.share.SharePlatformDialog
import org.cn.csco.custom.support.FileChooserCallback
import org.cn.csco.custom.support.PermissionUtil
import org.cn.csco.di.AppComponentHolder
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.ebook.TextGuideInfoActivity
import org.cn.csco.module.home.expert.ExpertRepository
import org.cn.csco.module.live.ui.livingsection.LiveActivity
import org.cn.csco.module.profile.ui.ProfileFragment
import org.cn.csco.module.profile.ui.pay.PayActivity
import org.cn.csco.module.profile.ui.pay.PayActivityM
import org.cn.csco.module.schedule.ui.schedulelist.ScheduleListActivity
import org.cn.csco.module.webview.VideoEnabledWebChromeClient
import org.cn.csco.module.webview.VideoEnabledWebView
import org.cn.csco.prefs.AppInfo
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.RxUtil

/**
 * Acts as its own FileChooserCallback, so the chrome client's file requests land in
 * openFileChooser2 and onShowFileChooser2 below.
 */
open class WebViewActivity : BaseActivity(), FileChooserCallback {

    /**
     * Request codes checked in onActivityResult: a result for either of the first two is treated
     * as a picked image, and payRequestCode closes this screen.
     */
    var cameraRequestCode = 0

    val galleryRequestCode = 1
    private val payRequestCode = 2

    companion object {

        val activityTag = "webviewActivity"

        private val FULL_SCREEN_PARAMS = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )

        @JvmOverloads
        fun createIntent(
            context: Context,
            title: String,
            url: String,
            lastPageTitle: String? = "",
            withToken: Boolean = true
        ): Intent {
            return Intent(context, WebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", if (withToken) appendTokenParam(url) else url)
                putExtra("last_page_title", lastPageTitle)
            }
        }

        fun startWebView(context: Context, title: String, urlSuffix: String, lastPageTitle: String = "") {
            // The session token is joined straight onto the base and suffix, and appendTokenParam
            // then adds the app parameters; the activity is started here instead of an Intent
            // being returned.
            val realUrl = String.format("%s%s%s", "https://mobile.example/", urlSuffix, UserSession.token)
            val intent = Intent(context, WebViewActivity::class.java).apply {
                putExtra("title", title)
                putExtra("url", appendTokenParam(realUrl))
                putExtra("last_page_title", lastPageTitle)
            }
            context.startActivity(intent)
        }

        /**
         * Hands the compressed picture to the page; null (a failed upload) answers it with nothing.
         */
        fun deliverFileResult(activity: WebViewActivity, uri: Uri?) {
            if (uri == null) activity.cancelFileChooser() else activity.deliverFileResultInternal(uri)
        }

        fun appendTokenParam(originalUrl: String): String {
            val hasParam = originalUrl.indexOf("?") > 0
            val realUrl = originalUrl + (if (hasParam) "&" else "?") + AppInfo.getAppParams()
            return if (realUrl.contains("token=")) {
                realUrl
            } else {
                "$realUrl&token=${UserSession.token}"
            }
        }
    }


    /**
     * Results with this code are handled in onRequestPermissionsResult, which also cancels the
     * pending file request.
     */
    private val PERMISSION_REQUEST_CODE = 101

    private var pendingIntent: Intent? = null

    /**
     * uploadMessage comes from the openFileChooser path and uploadMessageArray from
     * onShowFileChooser. Each stays set until a delivered image, a cancel or a failed activity
     * result answers and clears it.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    private var uploadMessageArray: ValueCallback<Array<Uri>>? = null

    private var title: String? = null
    /**
     * Holds the URL from the intent, not the page being shown; updateCloseButton compares against
     * it.
     */
    var url: String? = null
    private var lastPageTitle: String? = null

    /**
     * Filled by the app component in onCreate before handleIntent; shareContent uses it, and a
     * lateinit read before injection would throw.
     */
    @Inject
    lateinit var mHomeRepository: ExpertRepository

    /**
     * Created on first need in updateCloseButton and added to the toolbar once; null until then.
     */
    private var closeButton: TextView? = null

    var isPageLoading = false

    override fun isBackEnabled(): Boolean {
        return true
    }

    /**
     * Called from onCreate and onNewIntent, so a new intent re-applies the settings and clients
     * and loads the new URL. Missing extras leave the fields null.
     */
    override fun handleIntent() {
        intent.let {
            title = it.getStringExtra("title")
            url = it.getStringExtra("url")
            lastPageTitle = it.getStringExtra("last_page_title")
        }

        initWebView()
    }

    /**
     * Returns true only after stepping back in history; after finish() it returns false, so
     * onOptionsItemSelected falls through to super.
     */
    private fun handleBack(): Boolean {
        if (webView.canGoBack()) {
            webView.goBack()
            return true
        } else {
            finish()
            return false
        }
    }

    private fun initWebView() {
        setPageTitle(title)

        // Matches the 0–100 scale that onProgressChanged writes into this bar.
        progress.max = 100

        webView.webViewClient = WebClient(this)
        webView.settings?.apply {
            javaScriptEnabled = true
            setSupportZoom(false)
            allowContentAccess = true
            javaScriptCanOpenWindowsAutomatically = true

            allowFileAccess = true
            builtInZoomControls = false
            useWideViewPort = true
            loadWithOverviewMode = true

            domStorageEnabled = true
            loadWithOverviewMode = true
            // Appends a marker to the existing user agent instead of replacing it.
            userAgentString = "$userAgentString;csco_app"

            // 允许 HTTPS 页面加载 HTTP 资源, api >= 21
            if (Build.VERSION.SDK_INT >= 21) {
                mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
                // Kotlin evaluates the infix `and` before `!=`, so this is true only when the
                // app's debuggable flag is set.
                WebView.setWebContentsDebuggingEnabled(0 != applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE)
            }
        }
        val loadingView =
            layoutInflater.inflate(R.layout.view_loading_video, null)//视频加载时进程loading
        // The activity is passed as the file-chooser callback; the base class receives the
        // activity's own webView.
        val chromeClient = CustomWebChromeClient(
            this,
            nonVideoLayout,
            videoLayout,
            loadingView,
            webView
        )
        webView.webChromeClient = chromeClient
        // Both listeners get the activity itself, so full-screen toggling and key handling can act
        // on it.
        chromeClient.setToggleListener(FullscreenListener(this))
        webView.setOnKeyListener(BackKeyListener(this))
        webView.loadUrl(url)
    }

    /**
     * Writes loading progress to the activity's progress bar, leaves JS alerts to the WebView by
     * returning false, and forwards every file-chooser request to mOpenFileChooserCallBack.
     */
    inner class CustomWebChromeClient constructor(
        private val mOpenFileChooserCallBack: FileChooserCallback,
        nonVideoLayout: ViewGroup,
        videoLayout: ViewGroup,
        loadingView: View,
        webview: VideoEnabledWebView
    ) : VideoEnabledWebChromeClient(
        nonVideoLayout,
        videoLayout,
        loadingView,
        this@WebViewActivity.webView
    ) {

        override fun onShowCustomView(
            view: View,
            requestedOrientation: Int,
            callback: WebChromeClient.CustomViewCallback
        ) {
            super.onShowCustomView(view, requestedOrientation, callback)

        }

        override fun onProgressChanged(view: WebView, progress: Int) {
            super.onProgressChanged(view, progress)
            this@WebViewActivity.progress.progress = progress
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            return false
        }

        override fun onShowFileChooser(
            view: WebView,
            callback: ValueCallback<Array<Uri>>,
            params: WebChromeClient.FileChooserParams
        ): Boolean {
            // Passes on onShowFileChooser2's answer, which is always true, so the WebView waits
            // for the callback to be called.
            return mOpenFileChooserCallBack.onShowFileChooser2(view, callback, params)
        }

        /**
         * The one- and two-argument forms and the final three-argument override all end in
         * openFileChooser2; capture is dropped.
         */
        fun openFileChooser(uploadMsg: ValueCallback<Uri>) {
            openFileChooser(uploadMsg, "")
        }

        fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String = "") {
            mOpenFileChooserCallBack.openFileChooser2(uploadMsg, acceptType)
        }

        final override fun openFileChooser(
            uploadMsg: ValueCallback<Uri>,
            acceptType: String,
            capture: String
        ) {
            openFileChooser(uploadMsg, acceptType)
        }
    }

    /**
     * acceptType is ignored; every request gets the same picker.
     */
    override fun openFileChooser2(uploadMsg: ValueCallback<Uri>, acceptType: String) {
        uploadMessage = uploadMsg
        showPickerDialog()
    }

    override fun onShowFileChooser2(
        webView: WebView,
        filePathCallback: ValueCallback<Array<Uri>>,
        fileChooserParams: WebChromeClient.FileChooserParams
    ): Boolean {

        // Returning true commits to answering filePathCallback later, through
        // deliverFileResultInternal, cancelFileChooser or onActivityResult.
        uploadMessageArray = filePathCallback
        showPickerDialog()
        return true
    }

    fun showPickerDialog() {

        AlertDialog.Builder(this).run {
            // Dismissing the dialog with back or an outside tap cancels the pending file request,
            // so the page is not left waiting.
            setOnCancelListener(CancelListener())
            setTitle("请选择操作")
            setItems(arrayOf("相册", "拍照"), StoragePermissionListener(this@WebViewActivity))
            show()
        }
    }

    fun handleGuideUrl(url: String): Boolean {
        val prefix = "csco://guide/"
        if (url.startsWith(prefix)) {
            val id = url.substring(prefix.length)
            startActivity(TextGuideInfoActivity.createIntent(this, id))
            return true
        }
        return false
    }

    fun handleLiveUrl(url: String): Boolean {
        // This is a substring match anywhere in the URL, so any address containing "/live" is
        // taken over.
        if (url.contains("/live")) {
            startActivity(Intent(this, LiveActivity::class.java))
            return true
        }
        return false
    }

    fun handleScheduleUrl(url: String): Boolean {
        if (url.contains("/my_schedule")) {
            startActivity(Intent(this, ScheduleListActivity::class.java))
            return true
        } else {
            return false
        }
    }

    fun handlePayUrl(url: String): Boolean {
        val prefix = "csco://payease/"
        if (url.startsWith(prefix)) {
            val uris = url.split("/")
            val id = uris.last()

            startActivity(Intent(this, PayActivity::class.java).apply {
                putExtra("id", id)
            })

            return true
        } else {
            return false
        }
    }

    fun handleWxPayUrl(url: String): Boolean {
        val prefix = "csco://wx-pay/"
        if (url.startsWith(prefix)) {
            // Starts PayActivityM with an empty id and 1 and does not wait for a result, unlike
            // handleShopPayUrl.
            startActivity(PayActivityM.createIntent(this, "", 1))

            return true
        } else {
            return false
        }
    }


    fun handleShopPayUrl(url: String): Boolean {
        val prefix = "csco://shop/pay/"
        if (url.startsWith(prefix)) {
            val uris = url.split("/")
            val id = uris.last()
            // Started for a result, so an OK result with payRequestCode makes onActivityResult
            // finish this screen.
            startActivityForResult(
                PayActivityM.createIntent(this, id, 2),
                payRequestCode
            )
            return true
        } else {
            return false
        }
    }

    fun handleMyUrl(url: String): Boolean {
        val prefix = "csco://my/"
        if (url.startsWith(prefix)) {
            // If the previous screen was the profile, the activity closes; otherwise history
            // rewinds. With four entries and the current page last, -4 + 1 = -3 steps reaches the
            // first entry.
            if (ProfileFragment.profileTag == lastPageTitle) {
                finish()
            } else {
                if (webView.canGoBack()) {
                    webView.goBackOrForward(-webView.copyBackForwardList().size + 1)
                }
            }
            return true
        }
        return false
    }

    /**
     * Starts hidden and is shown only for two exact URLs. The first match creates and adds the
     * button, which is visible by default; later matches just show it again.
     */
    fun updateCloseButton() {
        closeButton?.visibility = View.GONE
        if (TextUtils.isEmpty(url)) {
            closeButton?.visibility = View.GONE
        } else {
            if (url!! == "http://mobile.example/recmeet" || url == "http://mobile.example/hismeet") {
                if (closeButton == null) {
                    closeButton = TextView(this)
                    closeButton!!.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18f)
                    closeButton!!.setText("关闭")

                    val params = Toolbar.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    ).apply {
                        this.gravity = Gravity.LEFT
                    }

                    toolbar.addView(closeButton, params)

                    closeButton!!.setOnClickListener(CloseClickListener(this))
                } else {

                    closeButton?.visibility = View.VISIBLE
                }
            } else {
                closeButton?.visibility = View.GONE
            }
        }
    }

    /**
     * Answers at most one callback per call: if uploadMessage is set, uploadMessageArray is left
     * untouched.
     */
    fun cancelFileChooser() {
        if (uploadMessage != null) {
            uploadMessage!!.onReceiveValue(null)
            uploadMessage = null
            return
        }
        if (uploadMessageArray != null) {
            uploadMessageArray!!.onReceiveValue(null)
            uploadMessageArray = null
        }
    }

    /**
     * 申请必要权限
     */
    private fun requestPermissions() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val neededPermission = ArrayList<String>()
            neededPermission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            neededPermission.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            neededPermission.add(Manifest.permission.CAMERA)

            PermissionUtil.requestPermissions(this, PERMISSION_REQUEST_CODE, neededPermission)
        }
    }

    /**
     * For this code the pending file request is cancelled whatever was granted; other codes go to
     * super.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == PERMISSION_REQUEST_CODE) {
            showPermissionTip(permissions, grantResults)
            cancelFileChooser()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Black background, and onTouchEvent returns true, so touches that reach it are consumed.
     */
    class FullscreenHolder(context: Context) : FrameLayout(context) {

        init {
            setBackgroundColor(Color.parseColor("#000000"))
        }

        override fun onTouchEvent(evt: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Drops the page's waiting file callbacks without answering them.
     */
    fun resetFilePathCallback() {
        uploadMessage = null
        uploadMessageArray = null
    }

    /**
     * Which callback is answered depends on the SDK level, not on which one was stored. If that
     * one is null, the method returns without clearing either.
     */
    private fun deliverFileResultInternal(uri: Uri) {
        val sdk = Build.VERSION.SDK_INT
        if (sdk < Build.VERSION_CODES.LOLLIPOP) {
            if (uploadMessage == null) {
                return
            }
            uploadMessage!!.onReceiveValue(uri)

        } else if (sdk >= Build.VERSION_CODES.LOLLIPOP) {
            if (uploadMessageArray == null) {
                return
            }
            uploadMessageArray!!.onReceiveValue(arrayOf(uri))

        }
        resetFilePathCallback()
    }

    /**
     * Also hides the share icon for every URL that does not match, so running it on each URL keeps
     * the icon in step with the page.
     */
    fun handleShareExpertUrl(url: String): Boolean {
        val prefix = "csco://share-expert/"
        if (url.startsWith(prefix)) {
            icShare.visibility = View.VISIBLE
            val uris = url.split("/")
            expertId = uris.last()
            icShare.setOnClickListener(ShareClickListener(this))
            return true
        } else {
            icShare.visibility = View.GONE
            return false
        }
    }

    /**
     * Empty until a share-expert URL sets it from that URL's last segment.
     */
    var expertId: String = ""
    /**
     * Maps the platform name to 1–4, with 0 for any other name, and sends a null id as an empty
     * string. The request runs on the schedulers RxUtil applies, is tied to this activity's
     * lifecycle, and its result goes to ShareCallback.
     */
    fun shareContent(id: String?, shareItem: SharePlatformDialog.SharePlatform) {
        mHomeRepository.getExpertShare(
            UserSession.token,
            id ?: "",
            when (shareItem.name) {
                "微信" -> 1
                "微信朋友圈" -> 2
                "QQ" -> 3
                "QQ空间" -> 4
                else -> {
                    0
                }
            }
        ).compose(RxUtil.applySchedulers()).map(RxUtil.preHandleResult()).bindLifecycle(this)
            .subscribe(
                ShareCallback(this, shareItem)
            )
    }

    /**
     * Used as the image Uri when the returned Intent has no data Uri.
     */
    var cameraImageUri: Uri? = null
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result that is not OK, for any request code, including payment, answers both
        // callbacks with null and clears them.
        if (resultCode != RESULT_OK) {
            uploadMessage?.onReceiveValue(null)
            uploadMessageArray?.onReceiveValue(null)
            resetFilePathCallback()
            return
        }
        if (requestCode == galleryRequestCode || requestCode == cameraRequestCode) {
            val resultUri = data?.data ?: cameraImageUri
            // Throws if neither the result Intent nor cameraImageUri provides a Uri.
            compressImage(resultUri!!)
                .compose(RxUtil.applySchedulers())
                .bindLifecycle(this)
                .subscribe(UploadSuccessConsumer(this), UploadErrorConsumer(this))
        } else if (requestCode == payRequestCode) {
            finish()
        }
    }

    private fun compressImage(uri: Uri): Observable<Uri> {
        // Turns the Uri into a file, compresses it, then turns the compressed file back into a
        // Uri; threading comes from the caller's applySchedulers.
        return Observable.just(uri)
            .flatMap(ImageUriToFile(this, uri))
            .map(CompressFileFunction(this))
            .map(FileToUriFunction)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before handleIntent so mHomeRepository is set before any page can
        // need it.
        AppComponentHolder.getInstance()!!.appComponent.inject(this)
        initLayout()
        handleIntent()
    }

    fun showPermissionTip(permissions: Array<String>, grantResults: IntArray) {

        val deniedPermissions = ArrayList<String>()
        // A permission counts as denied only when its result is not granted and runtime
        // permissions apply on this device.
        for (i in grantResults.indices) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                && PermissionUtil.isRuntimePermissionRequired()) {
                deniedPermissions.add(permissions[i])
            }
        }

        if (deniedPermissions.size > 0) {
            val permissionsContent = StringBuilder()
            for (permission in deniedPermissions) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE == permission) {
                    permissionsContent.append("," + "存储")
                } else if (Manifest.permission.READ_EXTERNAL_STORAGE == permission) {
                    permissionsContent.append("," + "存储")
                } else if (Manifest.permission.CAMERA == permission) {
                    permissionsContent.append("," + "相机")
                }
            }

            // Each label is added with a leading comma, which substring(1) removes: a denied write
            // permission and camera give ",存储,相机", then "存储,相机".
            val content = "请允许使用\"" + permissionsContent.substring(1) + "\"权限, 以正常使用APP的所有功能."

        }

    }

    override fun onDestroy() {
        super.onDestroy()
        // Destroyed after super.onDestroy so the view is released when the screen ends.
        webView.destroy()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's up arrow goes back in page history first and closes the screen only when
        // there is none.
        if (item.itemId == android.R.id.home) {
            if (handleBack()) {
                return true
            }
        }
        return super.onOptionsItemSelected(item)
    }

    private inner class CancelListener : DialogInterface.OnCancelListener {

        override fun onCancel(dialogInterface: DialogInterface) {
            cancelFileChooser()
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // setIntent must come first so handleIntent reads the new extras instead of the old ones.
        setIntent(intent)
        handleIntent()
    }

    override fun initLayout() {
        setContentView(R.layout.activity_webview)
    }
}
