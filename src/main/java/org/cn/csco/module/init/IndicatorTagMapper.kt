/*
 * Creates an indicator dot for each guide page and stores it in the page's tag, which is how
 * IndicatorAddConsumer later finds it.
 */
package org.cn.csco.module.init

import android.view.View
import io.reactivex.functions.Function
import org.cn.csco.R

class IndicatorTagMapper(private val activity: GuideActivity): Function<View, View> {
    fun attachIndicatorTag(pageView: View): View {
        val indicatorView = GuideActivity.newIndicatorView(activity).apply {
            setImageResource(R.drawable.dra_guide_indicator)
        }
        pageView.tag = indicatorView
        return pageView
    }

    override fun apply(t: View): View {
        return attachIndicatorTag(t)
    }
}
