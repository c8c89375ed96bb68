/*
 * Maps a guide layout id to an inflated page view that is not yet attached.
 */
package org.cn.csco.module.init

import android.view.View
import io.reactivex.functions.Function

class IndicatorViewFactory(private val activity: GuideActivity): Function<Int, View> {
    override fun apply(t: Int): View {
        return GuideActivity.newPageView(activity, t)
    }

}
