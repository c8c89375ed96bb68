package org.cn.csco.module.home.ui.vip

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.webkit.JsResult
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.FrameLayout

import io.reactivex.Observable

import kotlinx.android.synthetic.main.fragment_vip.*

import org.cn.csco.R
import org.cn.csco.custom.support.FileChooserCallback
import org.cn.csco.custom.support.PermissionUtil
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.base.BaseFragment
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.module.ebook.TextGuideInfoActivity
import org.cn.csco.module.home.ui.academic.NewsWebFragment.OnTitleChangeListener
import org.cn.csco.module.live.ui.livingsection.LiveActivity
import org.cn.csco.module.profile.ui.ProfileFragment
import org.cn.csco.module.profile.ui.pay.PayActivity
import org.cn.csco.module.profile.ui.pay.PayActivityM
import org.cn.csco.module.schedule.ui.schedulelist.ScheduleListActivity
import org.cn.csco.module.webview.VideoEnabledWebChromeClient
import org.cn.csco.module.webview.VideoEnabledWebView
import org.cn.csco.util.RxUtil

class VipCenterFragment: BaseFragment(), FileChooserCallback {
    companion object {
        private val webviewActivityKey = "webviewActivity"

        /**
         * The URL is normalised by WebViewActivity.appendTokenParam before it is stored. readUrlArgument
         * reads it back under the same "url" key.
         */
        fun newInstance(title: String, url: String): VipCenterFragment {
            return VipCenterFragment().apply {
                arguments = Bundle().apply {
                    putString(
                        "url",
                        WebViewActivity.appendTokenParam(url)
                    )
                    putString("title", title)
                }
            }
        }

        private val fullscreenLayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
    }

    /**
     * Request codes for the album and camera pickers; onActivityResult treats both alike, taking
     * the result intent's data or falling back to cameraUri.
     */
    var albumRequestCode = 0
    val cameraRequestCode = 1
    /**
     * Marks this fragment's own permission request, so onRequestPermissionsResult can pass every
     * other code on to super.
     */
    private val permissionRequestCode = 101

    var pendingIntent: Intent? = null
    /**
     * Single-Uri callback from the older openFileChooser path; deliverResult uses it only below
     * Lollipop.
     */
    private var uploadMessage: ValueCallback<Uri>? = null
    /**
     * Array callback from onShowFileChooser; deliverResult uses it on Lollipop and above.
     */
    private var uploadMessageArray: ValueCallback<Array<Uri?>>? = null
    internal var url: String? = null
    private var myUrl: String? = null
    /**
     * Fallback source for onActivityResult when the returned intent carries no data.
     */
    var cameraUri: Uri? = null

    var titleChangedListener: OnTitleChangeListener? = null
    var fullScreenChangedListener: OnFullScreenChangedListener? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_vip, container, false)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // readUrlArgument must run first, because setupWebView loads url straight away; reversed,
        // the first load would get null.
        readUrlArgument()
        setupWebView()
    }

    /**
     * Without arguments url stays as it was, null on a fresh instance.
     */
    private fun readUrlArgument() {
        arguments?.let {
            url = it.getString("url")
        }
    }

    private fun setupWebView() {
        // Matches the 0 to 100 range that onProgressChanged writes into the bar.
        progress?.max = 100
        webView.webViewClient = VipWebViewClient(this)
        webView?.settings?.apply {
            // JavaScript is needed for javascript: calls such as SortOnRunnable's sortOn().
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
        }
        // Inflated with no parent; the chrome client shows it while a video is loading.
        val videoLoadingLayout = layoutInflater
            .inflate(R.layout.view_loading_video, null)
        // The fragment is passed as the FileChooserCallback, so the page's file requests end up in
        // onShowFileChooser2 or openFileChooser2.
        val webChromeClient =
            FileChooserChromeClient(this, nonVideoLayout, videoLayout, videoLoadingLayout, webView)

        this.webView?.webChromeClient = webChromeClient

        webChromeClient.setToggleListener(FullscreenToggleListener(this))

        this.webView?.setOnKeyListener(BackKeyListener(this))

        // Loads only after both clients are set, so the first load already reports progress and
        // navigation to them.
        this.webView?.loadUrl(url)
        swipeLayout.setOnRefreshListener(RefreshListener(this))
    }

    private fun requestStoragePermissions() {
        // Below API 23 nothing is requested; from 23 on, the answer comes back to
        // onRequestPermissionsResult under permissionRequestCode.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            val permissions = ArrayList<String>()
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            permissions.add(Manifest.permission.CAMERA)
            PermissionUtil.requestPermissions(activity!!, permissionRequestCode, permissions)
        }
    }

    /**
     * Stores the callback before showing the dialog; returning true tells WebView the app will
     * answer it. fileChooserParams is ignored, so accept types do not narrow the choice.
     */
    override fun onShowFileChooser2(
        webView: WebView?,
        filePathCallback: ValueCallback<Array<Uri?>>,
        fileChooserParams: WebChromeClient.FileChooserParams?
    ): Boolean {
        uploadMessageArray = filePathCallback
        showChooserDialog()
        return true
    }

    /**
     * Older path; acceptType is ignored, just as fileChooserParams is above.
     */
    override fun openFileChooser2(uploadMsg: ValueCallback<Uri>, acceptType: String) {
        uploadMessage = uploadMsg
        showChooserDialog()
    }

    /**
     * Cancelling the dialog without a choice answers the pending callback with null, freeing the
     * page's file input.
     */
    private inner class CancelListener : DialogInterface.OnCancelListener {
        override fun onCancel(dialogInterface: DialogInterface) {
            resetUploadCallbacks()
        }
    }

    /**
     * These wrappers let outside listener classes reach private members; an intent started through
     * launchIntent returns to onActivityResult.
     */
    fun invokeResetUploadCallbacks() = resetUploadCallbacks()

    fun invokeRequestPermissions() = requestStoragePermissions()

    fun launchIntent(intent: Intent?, requestCode: Int) = startActivityForResult(intent, requestCode)

    /**
     * Answers at most one callback, uploadMessage first; clearing the field afterwards keeps the
     * same callback from being answered twice.
     */
    private fun resetUploadCallbacks() {
        if (uploadMessage != null) {
            uploadMessage!!.onReceiveValue(null)
            uploadMessage = null
        } else if (uploadMessageArray != null) {
            uploadMessageArray!!.onReceiveValue(null)
            uploadMessageArray = null
        }
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        intent: Intent?
    ) {
        // Any result other than RESULT_OK answers every stored callback with null and stops.
        if (resultCode != Activity.RESULT_OK) {
            if (uploadMessage != null) {
                uploadMessage!!.onReceiveValue(null)
            }
            if (uploadMessageArray != null) {
                uploadMessageArray!!.onReceiveValue(null)
            }
            return
        }

        // Other request codes are ignored even when the result is OK.
        if (requestCode == albumRequestCode || requestCode == cameraRequestCode) {
            // Uses the returned intent's data if present, else cameraUri; if both are null, the !!
            // below throws.
            val data = if (intent?.data != null) {
                intent.data
            } else {
                cameraUri
            }

            val source = compressImage(data!!)
            // The result Uri goes to UriUploadConsumer and any error to UploadErrorConsumer, with
            // the chain bound to this fragment by bindLifecycle.
            bindLifecycle(source.compose(RxUtil.applySchedulers()), this).subscribe(
                UriUploadConsumer(this),
                UploadErrorConsumer(this)
            )
        }
    }

    /**
     * Emits one value: the Uri is turned into a File, compressed by Luban, then made back into a
     * file Uri, so the page gets the compressed copy rather than the original.
     */
    private fun compressImage(uri: Uri): Observable<Uri> {
        return Observable.just(uri)
            .flatMap(CompressUriFunction(this, uri))
            .map(FileCompressFunction(this))
            .map(UriFromFileFunction)
    }

    fun deliverResult(result: Uri?) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            uploadMessage?.onReceiveValue(result)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            uploadMessageArray?.onReceiveValue(arrayOf(result))
        }
    }

    /**
     * Item 0 is the album and item 1 the camera; PermissionDialogClickListener handles the click,
     * and CancelListener handles a dismissal.
     */
    fun showChooserDialog() {
        val chooseDialog = AlertDialog.Builder(context)
        chooseDialog.setOnCancelListener(CancelListener())
        chooseDialog.setTitle("请选择操作")
        val items = arrayOf("相册", "拍照")
        chooseDialog.setItems(items, PermissionDialogClickListener(this))
        chooseDialog.show()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == permissionRequestCode) {
            handlePermissionResult(permissions, grantResults)
            // After any answer to this request the pending chooser callback gets null, so the page
            // must ask for a file again.
            resetUploadCallbacks()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    /**
     * Collects denied permissions while runtime checks apply, then builds labels with a leading
     * comma that substring(1) drops: denied WRITE and CAMERA give ",存储,相机", which becomes "存储,相机".
     * Both storage permissions denied give "存储" twice.
     */
    fun handlePermissionResult(permissions: Array<String>, grantResults: IntArray) {
        val permissionList = ArrayList<String>()
        for (i in grantResults.indices) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                if (PermissionUtil.isRuntimePermissionRequired()) {
                    permissionList.add(permissions[i])
                }
            }
        }
        if (permissionList.size > 0) {
            val sb = StringBuilder()
            for (permissionName in permissionList) {
                when (permissionName) {
                    Manifest.permission.WRITE_EXTERNAL_STORAGE ->
                        sb.append(",存储")
                    Manifest.permission.READ_EXTERNAL_STORAGE ->
                        sb.append(",存储")
                    Manifest.permission.CAMERA ->
                        sb.append(",相机")
                }
            }
            val content = "请允许使用\"" + sb.substring(1) + "\"权限, 以正常使用APP的所有功能."
        }
    }


    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Runs after super so the WebView is released once the fragment itself is torn down.
        webView?.destroy()
    }

    /**
     * Adapts WebChromeClient's chooser hooks to FileChooserCallback and passes the fragment's
     * webView to the video-enabled superclass.
     */
    inner class FileChooserChromeClient(
        private val chooserCallback: FileChooserCallback,
        nonVideoLayout: ViewGroup,
        videoLayout: ViewGroup,
        loadingView: View,
        webview: VideoEnabledWebView
    ) : VideoEnabledWebChromeClient(nonVideoLayout, videoLayout, loadingView, this@VipCenterFragment.webView) {

        override fun onShowFileChooser(
            webView: WebView,
            filePathCallback: ValueCallback<Array<Uri?>?>,
            fileChooserParams: FileChooserParams
        ): Boolean {
            // The cast only drops the nullable element type; generics are erased, so no runtime
            // check happens.
            return chooserCallback.onShowFileChooser2(
                webView,
                filePathCallback as ValueCallback<Array<Uri?>>,
                fileChooserParams
            )
        }

        /**
         * The one-, two- and three-argument openFileChooser forms all end in openFileChooser2;
         * capture is dropped and the one-argument form passes an empty accept type.
         */
        fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String) {
            chooserCallback.openFileChooser2(uploadMsg, acceptType)
        }

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>, acceptType: String, capture: String) {
            openFileChooser(uploadMsg, acceptType)
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // The refresh spinner stays on from 0 to 99 and turns off at 100; with progress 40 it
            // is switched on if not already spinning.
            if (newProgress == 100) {
                swipeLayout.isRefreshing = false
            } else if (!swipeLayout.isRefreshing) {
                swipeLayout.isRefreshing = true
            }
            super.onProgressChanged(view, newProgress)
            super.onProgressChanged(view, newProgress)
            progress?.progress = newProgress
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // Returning false leaves the alert to WebView's default handling.
            return false
        }

        override fun onShowCustomView(view: View?, requestedOrientation: Int, customViewCallback: CustomViewCallback?) {
            super.onShowCustomView(view, requestedOrientation, customViewCallback)
        }

        fun openFileChooser(callback: ValueCallback<Uri>) {
            openFileChooser(callback, "")
        }
    }

    /**
     * Black frame that takes every touch, so nothing beneath it gets one.
     */
    class FullscreenHolder(context: Context) : FrameLayout(context) {
        init {
            setBackgroundColor(Color.parseColor("#000000"))
        }

        override fun onTouchEvent(event: MotionEvent): Boolean {
            return true
        }
    }

    /**
     * Only updates the field; nothing is reloaded until url is loaded again.
     */
    protected fun setUrl(url: String?) {
        this.url = url
    }

    fun canGoBackInWebView(): Boolean {
        // Returns false when the view is gone.
        return webView?.canGoBack() ?: false
    }

    fun goBackInWebView(): Boolean {
        return if (webView.canGoBack()) {
            webView.goBack()
            true
        } else
            false
    }

    fun handlePayeaseUrl(url: String): Boolean {
        return if (url.startsWith("csco://payease/")) {
            val urls = url.split("/")
            val id = urls.last()
            val intent = Intent(context, PayActivity::class.java).apply {
                putExtra("id", id)
            }
            startActivity(intent)
            true
        } else
            false
    }

    fun setOnFullScreenChangedListener(listener: OnFullScreenChangedListener) {
        fullScreenChangedListener = listener
    }

    interface OnFullScreenChangedListener {
        fun onFullScreenChanged(isFullScreen: Boolean)
    }

    fun setOnTitleChangedListener(listener: OnTitleChangeListener) {
        titleChangedListener = listener
    }

    fun handleLiveUrl(url: String): Boolean {
        if (url.contains("/live")) {
            startActivity(Intent(context, LiveActivity::class.java))
            return true
        }

        return false
    }

    fun handleScheduleUrl(url: String): Boolean {
        // Also a substring match anywhere in the URL.
        if (url.contains("/my_schedule")) {
            startActivity(Intent(context, ScheduleListActivity::class.java))
            return true
        }

        return false
    }

    fun handleWxPayUrl(url: String): Boolean {
        // Anything after the prefix is ignored; the intent is always built with "" and 1.
        if (url.startsWith("csco://wx-pay/")) {
            startActivity(PayActivityM.createIntent(context!!, "", 1))
            return true
        }

        return false
    }

    fun handleGuideUrl(url: String): Boolean {
        return if (url.startsWith("csco://guide/")) {
            startActivity(
                TextGuideInfoActivity.createIntent(
                    context!!, url.substring(
                        13,
                        url.length
                    )
                )
            )
            true
        } else
            false
    }

    fun handleMyUrl(url: String): Boolean {
        if (url.startsWith("csco://my/")) {
            // When myUrl equals profileTag the activity closes; otherwise history rewinds to its
            // first entry, and with 4 entries with the last one current, the step is -3.
            if (ProfileFragment.profileTag == myUrl) {
                activity!!.finish()
            } else {
                if (webView.canGoBack()) {
                    val list = webView.copyBackForwardList()
                    webView.goBackOrForward(-list.size + 1)
                }
            }
            // Returns true even when nothing could be rewound, so the URL is always taken.
            return true
        }
        return false
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // The home button steps back in web history when possible; otherwise the default
            // handling runs.
            android.R.id.home -> {
                if (canGoBackInWebView()) {
                    return goBackInWebView()
                }
            }
        }

        return super.onOptionsItemSelected(item)
    }

}
