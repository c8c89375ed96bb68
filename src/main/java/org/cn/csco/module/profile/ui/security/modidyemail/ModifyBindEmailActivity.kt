/*
 * Screen for changing the bound email. It only inflates its layout and sets the page title, with
 * no listeners or requests attached.
 */
package org.cn.csco.module.profile.ui.security.modidyemail

import android.os.Bundle
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity

class ModifyBindEmailActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_bind_email)
        setPageTitle(getString(R.string.modify_bind_email))
    }

}
