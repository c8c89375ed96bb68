/*
 * Subscriber that copies a live record's latitude, longitude and distance limit onto the activity
 * and asks for location permission if the activity has not asked yet. Null records or records with
 * an empty latitude or longitude change nothing; a non-numeric coordinate makes the parse throw
 * NumberFormatException.
 */
package org.cn.csco.module.live.ui.livingsection

import android.text.TextUtils
import com.baidu.mapapi.model.LatLng
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.live.repository.model.Live

class LiveLocationObserver(private val activity: LiveWebViewActivity) : BaseSubscriber<Live>() {

    override fun onNext(value: Live?) {
        if (value != null && !TextUtils.isEmpty(value.latitude) && !TextUtils.isEmpty(value.longitude)) {
            activity.lastLocation = LatLng(java.lang.Double.parseDouble(value.latitude), value.longitude!!.toDouble())
            activity.limitDistance = value.meter.toDouble()
            if (!activity.isPermissionRequested) {
                activity.requestLocationPermission()
            }
        }
    }

    override fun onComplete() {}
}
