/*
 * Loads the page from the intent in a JavaScript-enabled WebView and polls at once, then every 60
 * seconds, through helper objects that each receive this activity: LiveStatusMapper, result
 * pre-handling, LimitDistancePredicate, then LiveLocationObserver. Location work starts only after
 * a granted result for request code 100; a LocationClient then passes each fix to checkDistance
 * through DistanceCheckListener. checkDistance relies on lastLocation, isLimited and
 * limitDistance, which this class leaves at their defaults for other classes to set.
 */
package org.cn.csco.module.live.ui.livingsection

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.os.Bundle
import android.webkit.WebViewClient
import com.afollestad.materialdialogs.MaterialDialog
import com.baidu.location.LocationClient
import com.baidu.mapapi.model.LatLng
import io.reactivex.Observable
import kotlinx.android.synthetic.main.activity_live_web_view.*
import org.cn.csco.R
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.live.repository.model.Live
import org.cn.csco.util.RxUtil
import java.util.concurrent.TimeUnit

/**
 * Plays a live in a web page. The live's status is polled; a live limited to a distance asks for
 * the location once and, when the device is farther than meter from the live's place, says so and
 * leaves.
 */
class LiveWebViewActivity : BaseActivity() {

    var live: Live? = null
    var isLimited = false
    var lastLocation: LatLng? = null
    /**
     * Meters, compared with the distance that Location.distanceBetween returns.
     */
    var limitDistance = 0.0
    var isPermissionRequested = false
    var dialog: MaterialDialog? = null
    /**
     * Created only after location permission is granted, so it is null until then; this is why
     * checkDistance and onDestroy use safe calls.
     */
    private var locationClient: LocationClient? = null

    companion object {

        /**
         * url may be null, and onCreate then loads an empty string. The Live extra must be
         * present, because onCreate casts it to a non-null Live.
         */
        fun newIntent(context: Context, title: String, url: String?, live: Live): Intent {
            val intent = Intent(context, LiveWebViewActivity::class.java)
            intent.putExtra("title", title)
            intent.putExtra("url", url)
            intent.putExtra("live", live)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_live_web_view)
        setPageTitle(intent.getStringExtra("title"))
        live = intent.getSerializableExtra("live") as Live
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps link navigation inside this WebView and does not hand it to
        // a browser.
        webView.webViewClient = WebViewClient()
        webView.loadUrl(intent.getStringExtra("url") ?: "")

        // Emits at 0, 60, 120 seconds and so on. flatMap starts one request per tick, so slow
        // responses can overlap.
        Observable.interval(0, 60, TimeUnit.SECONDS)
                .flatMap(LiveStatusMapper(this))
                .compose(RxUtil.applySchedulers())
                .map(RxUtil.preHandleResult())
                .filter(LimitDistancePredicate(this))
                .bindLifecycle(provider)
                .subscribe(LiveLocationObserver(this))
    }

    fun requestLocationPermission() {
        // Set before the dialog appears and never cleared in this class.
        isPermissionRequested = true
        dialog = MaterialDialog(this).apply {
            // The dialog cannot be dismissed, so the user must press either the positive or the
            // negative button.
            cancelable(false)
            message(text = "该直播仅限现场观看，需要获取您的位置")
            positiveButton(text = "允许", click = LocationPermissionAction(this@LiveWebViewActivity))
            negativeButton(text = "退出", click = ExitDialogAction(this@LiveWebViewActivity))
            show()
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A result for any other request code is left to the superclass call above.
        if (requestCode != 100) {
            return
        }
        // Only the first permission's result decides, and an empty result counts as refused.
        if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            // The client keeps delivering fixes until checkDistance or onDestroy stops it.
            locationClient = LocationClient(applicationContext).apply {
                registerLocationListener(DistanceCheckListener(this@LiveWebViewActivity))
                start()
            }
        } else {
            showExitDialog("未获得定位权限，无法观看")
        }
    }

    /**
     * Leaves when the device is farther from the live's place than the limit.
     */
    fun checkDistance(latitude: Double, longitude: Double) {
        // Without a target place, each fix is ignored.
        val target = lastLocation ?: return
        val distance = FloatArray(1)
        // distanceBetween writes meters into distance[0]. Points about 0.01 degrees of latitude
        // apart give roughly 1,110 m, which is over a 1000 m limit.
        Location.distanceBetween(latitude, longitude, target.latitude, target.longitude, distance)
        // The limit applies only when isLimited is set, and a distance exactly equal to the limit
        // still passes.
        if (isLimited && distance[0] > limitDistance) {
            // Stopping first means later fixes stop arriving, so they do not open more exit
            // dialogs.
            locationClient?.stop()
            showExitDialog("超出直播范围")
        }
    }

    /**
     * A dialog that cannot be dismissed, whose only button runs ExitConfirmAction.
     */
    private fun showExitDialog(text: String) {
        MaterialDialog(this).apply {
            cancelable(false)
            message(text = text)
            positiveButton(text = "确定", click = ExitConfirmAction(this@LiveWebViewActivity))
            show()
        }
    }

    override fun onDestroy() {
        // Stops location updates and releases the WebView before the superclass teardown;
        // locationClient is null when permission was never granted.
        locationClient?.stop()
        webView.destroy()
        super.onDestroy()
    }
}
