/*
 * A menu page with two rows. Each row starts another activity, Feedback or About, with a plain
 * explicit intent. Nothing is passed along and no result is awaited, so this page stays
 * underneath.
 */
package org.cn.csco.module.profile.ui.setting

import android.content.Intent
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_setting.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.profile.ui.about.About
import org.cn.csco.module.profile.ui.feedback.Feedback

/**
 * Settings, opened from the profile's top bar: feedback and about.
 */
class Setting : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_setting)
        setPageTitle("设置")
        text_feedback.setOnClickListener { startActivity(Intent(this, Feedback::class.java)) }
        text_about.setOnClickListener { startActivity(Intent(this, About::class.java)) }
    }
}
