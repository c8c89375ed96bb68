package org.cn.csco.module.base

import android.os.Bundle
import org.cn.csco.R

/**
 * Activity shown for a module that is not available
 */
class ModuleNotAvailable : BaseActivity() {

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_module_not_available)
        setTitleText(intent.getStringExtra("title"))
    }
}
