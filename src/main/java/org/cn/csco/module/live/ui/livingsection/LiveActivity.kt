package org.cn.csco.module.live.ui.livingsection

import android.os.Bundle
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity

/**
 * The lives list as a screen of its own, opened from /live links.
 */
class LiveActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_fragment_container)
        setTitleRes(R.string.title_live)
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                    .add(R.id.container, LivingListFragment.newInstance("near"), "living")
                    .commit()
        }
    }
}
