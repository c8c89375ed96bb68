/*
 * Hides the host activity's bottom tab bar while a page reports a custom title and shows it
 * otherwise; the bar is looked up by id on every call.
 */
package org.cn.csco.module

import android.view.View
import android.widget.RelativeLayout
import csco.org.cn.csco.R
import org.cn.csco.module.home.ui.academic.NewsWebFragment

class BottomBarVisibilityListener internal constructor(private val host: BottomTabClickListener) :
    NewsWebFragment.OnTitleChangeListener {
    override fun onTitleChange(newTitle: String?, customTitle: Boolean) {
        val bottomTabLayout = host.activity.findViewById<RelativeLayout>(R.id.bottom)
        bottomTabLayout.visibility = if (customTitle) View.GONE else View.VISIBLE
    }
}
