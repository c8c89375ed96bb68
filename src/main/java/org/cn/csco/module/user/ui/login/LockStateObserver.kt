package org.cn.csco.module.user.ui.login

import androidx.lifecycle.Observer

import com.fenvidor.core.ui.ViewResult

class LockStateObserver(private val activity: LockViewLoginActivity) : Observer<ViewResult> {

    override fun onChanged(t: ViewResult) {
        // ViewResult.Error is what LockViewModel.login posts just before the request, so it shows the
        // loading indicator. ViewResult.Loading carries validation and failure messages.
        when (t) {
            is ViewResult.Success -> {
                activity.hideLoading()
            }

            is ViewResult.Loading -> {
                activity.hideLoading()
                activity.showMessage(t.message)
            }

            is ViewResult.Error -> activity.showLoading()
        }
    }

}
