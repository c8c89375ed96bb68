/*
 * Runs when the page stream completes: installs an adapter over the collected page views and
 * selects the first dot, because no page-change event fires for page 0.
 */
package org.cn.csco.module.init

import android.view.View
import androidx.viewpager.widget.ViewPager
import csco.org.cn.csco.R
import io.reactivex.functions.Action

class GuideSetupAction(private val activity: GuideActivity,
        private val pageViews: MutableList<View>): Action {
    override fun run() {
        val adapter = activity.GuidePagerAdapter(pageViews)
        activity.findViewById<ViewPager>(R.id.viewpager).run {
            setAdapter(adapter)
            adapter.notifyDataSetChanged()
        }
        GuideActivity.highlightIndicator(activity, 0)
    }
}
