/*
 * Shows the static about screen: inflates its layout and sets the page title from the about string
 * resource.
 */
package org.cn.csco.module.profile.ui.about

import android.os.Bundle
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity

class About : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_about)
        setPageTitle(getString(R.string.about))
    }
}
