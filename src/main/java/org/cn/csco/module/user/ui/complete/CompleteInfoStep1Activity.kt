/*
 * The form starts filled from the CompleteUserInfo in the intent. Sex, certificate type and
 * company are picked in other activities and come back through onActivityResult by request code,
 * and the region comes from AreaPickerDialog. submit checks five required fields and builds a form
 * body. On success it starts step 2 with a copy of info that carries the values just entered.
 */
package org.cn.csco.module.user.ui.complete

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import kotlinx.android.synthetic.main.activity_complete_info_step1.*
import okhttp3.FormBody
import org.cn.csco.R
import org.cn.csco.custom.AreaPickerDialog
import org.cn.csco.extensions.bindLifecycle
import org.cn.csco.module.account.api.UserService
import org.cn.csco.module.base.BaseActivity
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.CompleteStep1
import org.cn.csco.module.user.repository.model.CompleteUserInfo
import org.cn.csco.module.user.ui.company.CompanyActivity
import org.cn.csco.module.user.ui.select.SelectActivity
import org.cn.csco.network.RetrofitClient
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.RxUtil

/**
 * First step of completing the profile: personal details, posted to regPersonal. The second step
 * follows; when it returns RESULT_OK this step closes with RESULT_OK as well.
 */
class CompleteInfoStep1Activity : BaseActivity() {

    /**
     * Set once in onCreate and never reassigned. submit reads mobile from it and copies it for
     * step 2.
     */
    internal lateinit var info: CompleteUserInfo
    /**
     * True when a signed-in user completes the profile (the token identifies the account); after
     * registering there is no session yet, and the mobile number identifies it.
     */
    internal var signedIn = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_complete_info_step1)
        setTitleRes(R.string.complete_info)
        // The cast needs the KEY_INFO extra, which both factory methods put, so start this
        // activity through them.
        info = intent.getSerializableExtra(KEY_INFO) as CompleteUserInfo
        // Without the extra this is false, the same as createIntent gives.
        signedIn = intent.getBooleanExtra(KEY_SIGNED_IN, false)

        et_name.setText(info.name)
        text_sex.text = info.sex
        text_cert_type.text = info.certType
        et_cert_number.setText(info.certNumber)
        text_company.text = info.company
        text_region.text = info.district
        et_address.setText(info.address)
        et_email.setText(info.email)

        // Request codes are 1003 for sex, 1004 for certificate type, 1001 for company and 1006 for
        // step 2. onActivityResult routes each result back by the same number.
        text_sex.setOnClickListener {
            startActivityForResult(SelectActivity.createIntent(this, getString(R.string.text_sex), SelectActivity.TYPE_GENDER), 1003)
        }
        text_cert_type.setOnClickListener {
            startActivityForResult(SelectActivity.createIntent(this, getString(R.string.text_cert_type), SelectActivity.TYPE_CERTIFICATE), 1004)
        }
        text_company.setOnClickListener {
            startActivityForResult(Intent(this, CompanyActivity::class.java), 1001)
        }
        text_region.setOnClickListener {
            val picker = AreaPickerDialog(this, root)
            // The text is joined with dashes, so picks A, B and C show as "A-B-C". submit later
            // sends this text unchanged as district.
            picker.setOnConfirmListener { province, city, area -> text_region.text = "$province-$city-$area" }
            picker.loadAndShow(this, null)
        }
        btn_next.setOnClickListener { submit() }
    }

    private fun submit() {
        // linkedMapOf keeps insertion order, so the body lists the fields in the order they are
        // added. Only the five required fields are in the map at this point, so the blank check
        // covers just them.
        val fields = linkedMapOf(
            "name" to et_name.text.toString(),
            "sex" to text_sex.text.toString(),
            "cert_type" to text_cert_type.text.toString(),
            "cert_number" to et_cert_number.text.toString(),
            "company" to text_company.text.toString()
        )
        // A field holding only spaces counts as blank. Values that pass are sent as typed, without
        // trimming.
        if (fields.values.any { it.isBlank() }) {
            showMessage("请填写姓名、性别、证件和工作单位")
            return
        }
        // The optional fields are added after the check, so an empty district, address or email
        // still submits.
        fields["district"] = text_region.text.toString()
        fields["address"] = et_address.text.toString()
        fields["email"] = et_email.text.toString()
        // A null mobile is sent as an empty string instead of being left out.
        fields["mobile"] = info.mobile ?: ""
        if (signedIn) {
            // When signedIn is false the form has no "token" key at all.
            fields["token"] = UserSession.store.getToken()
        }
        val body = FormBody.Builder()
        fields.forEach { (key, value) -> body.add(key, value) }

        showLoading()
        RetrofitClient.createService(UserService::class.java)
            .regPersonal(body.build())
            .compose(RxUtil.applySchedulers())
            .map(RxUtil.preHandleResult())
            .bindLifecycle(this)
            .subscribe(object : BaseSubscriber<CompleteStep1>() {
                // The returned CompleteStep1 is not read. Success only moves on to step 2.
                override fun onSuccess(t: CompleteStep1) {
                    // Only the five required fields are copied into next. District, address and
                    // email were sent, but next keeps info's earlier values for them.
                    val next = info.copy(name = fields["name"], sex = fields["sex"], certType = fields["cert_type"],
                        certNumber = fields["cert_number"], company = fields["company"])
                    // Started for a result with 1006, so this step stays underneath and closes
                    // once step 2 reports RESULT_OK.
                    startActivityForResult(CompleteInfoStep2Activity.createIntent(this@CompleteInfoStep1Activity, next, signedIn), 1006)
                }

                override fun onFinish() {
                    hideLoading()
                }
            })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick leaves the field as it was.
        if (resultCode != Activity.RESULT_OK) {
            return
        }
        // value is null when no data came back.
        val value = data?.getStringExtra("value")
        when (requestCode) {
            1001 -> text_company.text = value
            1003 -> text_sex.text = value
            1004 -> text_cert_type.text = value
            // For step 2 the value is ignored, and RESULT_OK is passed on to whoever started this
            // step.
            1006 -> {
                setResult(Activity.RESULT_OK)
                finish()
            }
        }
    }

    /**
     * Both forms the callers use: after registering (no session) and from the main screen's prompt.
     */
    companion object IntentFactory {
        private const val KEY_INFO = "info"
        private const val KEY_SIGNED_IN = "signed_in"

        /**
         * This is the path used after registering, so signedIn is false.
         */
        fun createIntent(context: Context, info: CompleteUserInfo): Intent = newIntent(context, info, false)

        /**
         * Lets the caller set signedIn. The keys match the ones onCreate reads.
         */
        fun newIntent(context: Context, info: CompleteUserInfo, signedIn: Boolean): Intent {
            return Intent(context, CompleteInfoStep1Activity::class.java)
                .putExtra(KEY_INFO, info)
                .putExtra(KEY_SIGNED_IN, signedIn)
        }
    }
}
