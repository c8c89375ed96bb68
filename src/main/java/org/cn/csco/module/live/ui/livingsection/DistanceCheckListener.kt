package org.cn.csco.module.live.ui.livingsection

import com.baidu.location.BDAbstractLocationListener
import com.baidu.location.BDLocation

/**
 * Hands each position of the device to the activity's distance check.
 */
internal class DistanceCheckListener(private val activity: LiveWebViewActivity) : BDAbstractLocationListener() {

    override fun onReceiveLocation(location: BDLocation) {
        activity.checkDistance(location.latitude, location.longitude)
    }
}
