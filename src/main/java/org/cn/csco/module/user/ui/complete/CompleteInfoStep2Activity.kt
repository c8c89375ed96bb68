/*
 * Follows the same pattern as step 1. Fields start from the intent's CompleteUserInfo, and
 * department and title come from SelectActivity through onActivityResult. The degree row and the
 * submit button use separate listener classes, and the companion's submit lets SubmitClickListener
 * reach the private submit.
 */
package org.cn.csco.module.user.ui.complete

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_complete_info_step2.*
import org.cn.csco.R
import org.cn.csco.module.account.api.UserApi
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.user.repository.model.CompleteUserInfo
import org.cn.csco.module.user.ui.select.SelectActivity
import org.cn.csco.prefs.UserSession

/**
 * Second step of completing the profile: department, title, degree and job, posted to regMajor.
 * CompleteInfoCallback saves the returned user and closes this step with RESULT_OK.
 */
class CompleteInfoStep2Activity : BaseActivity() {

    /**
     * Set in onCreate only. submit reads just mobile from it.
     */
    private lateinit var info: CompleteUserInfo
    private var signedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_info_step2)
        setTitleRes(R.string.complete_info)
        info = intent.getSerializableExtra(KEY_INFO) as CompleteUserInfo
        // Without the extra this is false.
        signedIn = intent.getBooleanExtra(KEY_SIGNED_IN, false)

        text_department.text = info.department
        text_title.text = info.title
        text_highest_degree.text = info.education
        et_job.setText(info.job)

        text_department.setOnClickListener {
            // Request codes are 1002 for department and 1000 for title. onActivityResult also
            // accepts 1005 for the highest degree.
            startActivityForResult(SelectActivity.createIntent(this, getString(R.string.department), SelectActivity.TYPE_MAJOR), 1002)
        }
        text_title.setOnClickListener {
            startActivityForResult(SelectActivity.createIntent(this, getString(R.string.tech_title), SelectActivity.TYPE_TITLE), 1000)
        }
        text_highest_degree.setOnClickListener(SelectDegreeClickListener(this))
        btn_submit.setOnClickListener(SubmitClickListener(this))
    }

    private fun submit() {
        // hashMapOf does not keep order, unlike step 1, and the map is passed as is to
        // UserApi.registerMajor. The three required fields go in first, so the blank check covers
        // only them.
        val form = hashMapOf(
            "department" to text_department.text.toString(),
            "title" to text_title.text.toString(),
            "education" to text_highest_degree.text.toString()
        )
        if (form.values.any { it.isBlank() }) {
            showMessage("请选择科室、职称和最高学历")
            return
        }
        // job is optional and is added after the check, so an empty job still submits.
        form["job"] = et_job.text.toString()
        form["mobile"] = info.mobile ?: ""
        if (signedIn) {
            form["token"] = UserSession.store.getToken()
        }
        // No loading indicator is shown here. CompleteInfoCallback handles the outcome, and this
        // activity is passed both to the callback and as the last argument.
        UserApi.registerMajor(form, CompleteInfoCallback(this), this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Unlike step 1, a missing data intent is also dropped, so a field is never set from an
        // absent result.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return
        }
        val value = data.getStringExtra("value")
        when (requestCode) {
            1000 -> text_title.text = value
            1002 -> text_department.text = value
            1005 -> text_highest_degree.text = value
        }
    }

    companion object {
        private const val KEY_INFO = "info"
        private const val KEY_SIGNED_IN = "signed_in"

        fun createIntent(context: Context, info: CompleteUserInfo, signedIn: Boolean): Intent {
            return Intent(context, CompleteInfoStep2Activity::class.java)
                .putExtra(KEY_INFO, info)
                .putExtra(KEY_SIGNED_IN, signedIn)
        }

        /**
         * submit is private, so listener classes outside the activity reach it through this
         * function.
         */
        fun submit(activity: CompleteInfoStep2Activity) = activity.submit()
    }
}
