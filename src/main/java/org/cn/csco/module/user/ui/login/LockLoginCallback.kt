/*
 * Handles the gesture-login response by writing into LockViewModel's LiveData, which the
 * activity's observers turn into UI changes.
 */
package org.cn.csco.module.user.ui.login

import com.fenvidor.core.ui.ViewResult

import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.user.repository.model.UserInfo
import org.cn.csco.prefs.UserSession

class LockLoginCallback(private val viewModel : LockViewModel) : BaseSubscriber<UserInfo>(){
    override fun onComplete() {
    }

    override fun onSuccess(t: UserInfo?) {
        // A null user throws here.
        UserSession.store.saveUser(t!!)
        viewModel.result.value = ViewResult.Success()
        LockViewModel.getUserInfoLiveData(viewModel).value = t
    }

    override fun onError(e: Throwable) {
        // Failures are posted as Loading with code -1, which LockStateObserver shows as a message;
        // a null message becomes empty.
        viewModel.result.value = ViewResult.Loading(-1, e.localizedMessage ?: "")
    }

}
