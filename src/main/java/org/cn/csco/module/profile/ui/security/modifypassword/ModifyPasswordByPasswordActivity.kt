/*
 * Password change screen that uses the current password. The three fields share one
 * PasswordWatcher, and refreshSubmitButton enables submit only when all three hold text.
 * SubmitPasswordClickListener sends the request through the textOf and lifecycleProvider
 * accessors. The link at the bottom swaps this screen for ModifyPasswordByMobile and finishes it.
 */
package org.cn.csco.module.profile.ui.security.modifypassword

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView
import kotlinx.android.synthetic.main.activity_modify_password.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity

class ModifyPasswordByPasswordActivity : BaseActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_modify_password)
        setPageTitle(getString(R.string.modify_password))
        bindListeners()
    }

    private fun bindListeners() {
        val watcher = PasswordWatcher(this)

        et_password.addTextChangedListener(watcher)
        et_new_password.addTextChangedListener(watcher)
        et_confirm_password.addTextChangedListener(watcher)
        text_modify.setOnClickListener(SubmitPasswordClickListener(this))
        text_modify_by_phone.setOnClickListener(SwitchToMobileClickListener(this))
    }

    internal fun refreshSubmitButton() {
        // Only emptiness is checked here; whether the new and confirm fields match is checked by
        // SubmitPasswordClickListener.
        val isEnable = et_password.text.isNotEmpty()
                && et_new_password.text.isNotEmpty()
                && et_confirm_password.text.isNotEmpty()
        val tv = findViewById<TextView>(R.id.text_modify)
        tv.isEnabled = isEnable
    }

    // Give the click listeners access to protected base members
    internal fun textOf(editText: EditText) = getTextString(editText)

    /**
     * Passed by SubmitPasswordClickListener as the last argument of UserApi.changePasswordByOld.
     */
    internal fun lifecycleProvider() = provider

}
