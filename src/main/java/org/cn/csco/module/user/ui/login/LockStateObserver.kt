package org.cn.csco.module.user.ui.login

import androidx.lifecycle.Observer

import com.fenvidor.core.ui.Result2

class LockStateObserver(private val activity: LockViewLoginActivity) : Observer<Result2> {

    override fun onChanged(t: Result2) {
        // Result2.Error is what LockViewModel.login posts just before the request, so it shows the
        // loading indicator. Result2.Loading carries validation and failure messages.
        when (t) {
            is Result2.Success -> {
                activity.hideLoading()
            }

            is Result2.Loading -> {
                activity.hideLoading()
                activity.showMessage(t.message)
            }

            is Result2.Error -> activity.showLoading()
        }
    }

}
