/*
 * Main-thread step of the guide stream: records each page for the adapter and adds the indicator
 * stored in its tag to the dot row.
 */
package org.cn.csco.module.init

import android.view.View
import android.widget.LinearLayout
import csco.org.cn.csco.R
import io.reactivex.functions.Consumer

class IndicatorAddConsumer(private val activity: GuideActivity,
        private val pageViews: MutableList<View>): Consumer<View> {

    override fun accept(t: View) {
        pageViews.add(t)
        // The tag must already hold a View, as IndicatorTagMapper sets it; otherwise the cast
        // throws.
        activity.findViewById<LinearLayout>(R.id.indicatorLayout).addView(t.tag as View)
    }

}
