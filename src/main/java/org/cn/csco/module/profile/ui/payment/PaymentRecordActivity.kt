package org.cn.csco.module.profile.ui.payment

import android.os.Bundle
import androidx.viewpager.widget.ViewPager
import org.cn.csco.R
import org.cn.csco.custom.FixedTabsWithTipView
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.base.PagerAdapter

/**
 * The three payment record lists in tabs. The "type" extra of the result page (1 member, 0
 * meeting, 2 shop) picks the tab; without it the member fees show.
 */
class PaymentRecordActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tab_viewpage)
        setPageTitle("缴费记录")

        val fragments = listOf("user", "metting", "shop").map { PaymentFragment().newInstance(it) }
        val viewPager = findViewById<ViewPager>(R.id.view_pager)
        viewPager.offscreenPageLimit = fragments.size
        viewPager.adapter = PagerAdapter(supportFragmentManager, fragments)
        val tabView = findViewById<FixedTabsWithTipView>(R.id.tab_view)
        tabView.setAllTitle(listOf("会员缴费", "会议缴费", "商城订单"))
        tabView.setViewPager(viewPager)
        tabView.setCurrent(when (intent.getIntExtra("type", 1)) {
            0 -> 1
            2 -> 2
            else -> 0
        })
    }
}
