package org.cn.csco.module.base

import android.content.Intent
import com.fenvidor.core.file.ToastUtil
import com.fenvidor.core.net.ApiSubscriber
import org.cn.csco.CApplication
import org.cn.csco.error.ApiException
import org.cn.csco.module.user.ui.login.AccountLogin
import java.net.SocketTimeoutException

/**
 * Base class for all subscribers that has common behaviors to display errors
 */
abstract class BaseSubscriber<T> : ApiSubscriber<T>() {

    override fun onError(e: Throwable) {
        e.printStackTrace()
        super.onError(e)

        if (e is ApiException) {
            onBusinessError()
            ToastUtil.show(e.msg)
            if (e.code == 403 || e.code == 402 || e.code == 401) {
                CApplication.getContext().startActivity(Intent(CApplication.getContext(), AccountLogin::class.java).apply {
                    flags = Intent.FLAG_ACTIVITY_NEW_TASK
                })
            }
        } else if (e is SocketTimeoutException) {
            ToastUtil.show("请求超时,请重试")
            onRequestFailed()
        } else {
            ToastUtil.show("")
            onRequestFailed()
        }

        onFinish()
    }

    /**
     * Called when the server reports an error of type [ApiException]
     */
    open fun onBusinessError() {

    }

    /**
     * Called when the request fails with any error other than an [ApiException]
     */
    open fun onRequestFailed() {

    }
}
