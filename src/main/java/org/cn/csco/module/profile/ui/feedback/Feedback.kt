/*
 * Hosts the feedback form: a watcher keeps the character counter current while typing, and the
 * submit listener validates and sends the text. getLifecycle exposes the activity's provider so
 * the listener can tie the request to this screen's lifecycle.
 */
package org.cn.csco.module.profile.ui.feedback

import android.os.Bundle
import kotlinx.android.synthetic.main.activity_feedback.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity

class Feedback : BaseActivity() {

    private fun initListeners() {
        et_input.addTextChangedListener(WordCountWatcher(this))
        textSubmit.setOnClickListener(SubmitClickListener(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_feedback)
        setPageTitle(getString(R.string.feedback))
        initListeners()
    }

    companion object {
        fun getLifecycle(feedback: Feedback): androidx.lifecycle.LifecycleOwner {
            return feedback.provider
        }
    }
}
