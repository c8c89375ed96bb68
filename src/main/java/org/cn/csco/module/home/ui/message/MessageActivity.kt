/*
 * Hosts two message tabs in a ViewPager, each a MessageFragment built for one type key, system
 * first and live second. onCreate must store the fragment manager before initViews, since the
 * pager adapter asserts it is non-null. The fixed tab view takes its labels from tabTitles, so the
 * label order has to follow the order in which fragments are added.
 */
package org.cn.csco.module.home.ui.message

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import org.cn.csco.R
import org.cn.csco.custom.FixedTabsWithTipView
import org.cn.csco.module.base.BaseActivity

class MessageActivity : BaseActivity() {

    private val typeSystem = "system"
    private val typeLive = "live"

    /**
     * Display labels matched by index to the fragments: index 0 labels the system tab and index 1
     * the live tab.
     */
    private val tabTitles = arrayOf("系统消息", "直播通知");


    private var titles: List<String>? = null

    private var fragmentManager: FragmentManager? = null

    private fun initViews() {
        setPageTitle(getString(R.string.text_message_list))

        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        setupViewPager(viewPager)

        val tabView = findViewById<FixedTabsWithTipView>(R.id.tab_view)

        tabView.setAllTitle(titles)
        tabView.setViewPager(viewPager)
        tabView.setAnim(true)
    }

    private fun setupViewPager(viewPager: ViewPager) {
        // Uses the stored fragmentManager; a null value here throws in the adapter constructor.
        val pagerAdapter = TabPagerAdapter(fragmentManager)
        MessageFragment.newInstance(typeSystem).let { pagerAdapter.addFragment(it, typeSystem) }
        MessageFragment.newInstance(typeLive).let { pagerAdapter.addFragment(it, typeLive) }
        viewPager.adapter = pagerAdapter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tab_viewpage)
        titles = tabTitles.toList()
        fragmentManager = supportFragmentManager
        initViews()
    }




    /**
     * Keeps fragments and their titles in two parallel lists that addFragment fills together, so
     * one position indexes both.
     */
    class TabPagerAdapter(fm: FragmentManager?) : FragmentPagerAdapter(fm!!) {

        private val fragments = ArrayList<Fragment>()
        private val pageTitles = ArrayList<String>()

        override fun getCount(): Int {
            return fragments.size
        }

        override fun getItem(position: Int): Fragment {
            return fragments.get(position)
        }

        fun addFragment(fragment: Fragment, title: String) {
            fragments.add(fragment)
            pageTitles.add(title)
        }

        /**
         * Returns the type key given to addFragment, not the label the tab view shows.
         */
        override fun getPageTitle(position: Int): CharSequence? {
            return pageTitles[position]
        }

    }
}
