/*
 * Holds gesture-login state. login validates the input, posts a state to the inherited result
 * LiveData and sends the request. The request's LockLoginCallback later posts the outcome and the
 * saved user.
 */
package org.cn.csco.module.user.ui.login

import android.text.TextUtils

import androidx.lifecycle.MutableLiveData

import com.fenvidor.core.ui.ViewResult
import com.fenvidor.core.ui.StateViewModel

import org.cn.csco.module.account.api.UserApi
import org.cn.csco.module.user.repository.model.UserInfo

class LockViewModel : StateViewModel() {
    private val userInfoLiveData = MutableLiveData<UserInfo>()
    private val loginStateLiveData = MutableLiveData<Boolean>()


    fun getUserInfo(): MutableLiveData<UserInfo> {
        return userInfoLiveData
    }

    fun getLoginState(): MutableLiveData<Boolean> {
        return loginStateLiveData
    }


    fun login(mobile: String, gesture: String) {
        // The phone is checked before the gesture, so with both empty only the phone prompt is
        // shown.
        if (TextUtils.isEmpty(mobile)) {
            result.value = ViewResult.Loading(-1, "请输入手机号码")
            return
        }
        if (TextUtils.isEmpty(gesture)) {
            result.value = ViewResult.Loading(-1, "请输入手势密码")
            return
        }
        result.value = ViewResult.Error()
        // Unlike account login, no lifecycle owner is passed, and the third argument is empty.
        UserApi.loginByGesture(mobile, gesture, "", LockLoginCallback(this))
    }

    companion object {
        fun getUserInfoLiveData(viewModel: LockViewModel): MutableLiveData<UserInfo> {
            return viewModel.userInfoLiveData
        }
    }
}
