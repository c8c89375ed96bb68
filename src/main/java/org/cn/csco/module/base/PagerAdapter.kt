package org.cn.csco.module.base

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

/**
 * Adapter that provides fragments to a ViewPager
 */
class PagerAdapter(fm: FragmentManager, private val fragments: List<Fragment>)
    : androidx.fragment.app.z(fm) {

    override fun c(position: Int): Fragment {
        return fragments[position]
    }

    override fun a(): Int {
        return fragments.size
    }
}
