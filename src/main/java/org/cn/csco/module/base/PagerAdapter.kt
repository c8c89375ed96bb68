/*
 * Serves a fixed, caller-supplied list of fragments to a ViewPager by position; the page count is
 * the list size, so an empty list shows no pages.
 */
package org.cn.csco.module.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adapter that provides fragments to a ViewPager
 */
class PagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>)
    : androidx.fragment.app.FragmentPagerAdapter(fm) {

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getCount(): Int {
        return fragments.size
    }
}
