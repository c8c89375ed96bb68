/*
 * Keeps the guide's indicator dots in step with the selected page. It shows the enter button, with
 * its entry animation, only on the last page.
 */
package org.cn.csco.module.init

import android.view.View
import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import csco.org.cn.csco.R

class GuidePageChangeListener(private val activity: GuideActivity)
    : ViewPager.OnPageChangeListener {
    override fun onPageSelected(position: Int) {
        GuideActivity.highlightIndicator(activity, position)
        // The last index is size minus one, so with three layouts only page 2 shows the button.
        activity.findViewById<ImageView>(R.id.textEnter).visibility = if (position == GuideActivity.getLayoutIds().size - 1) {
            GuideActivity.showEnterButton(activity)
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
}
