package com.fenvidor.core.ui

import androidx.fragment.app.Fragment
import androidx.lifecycle.LifecycleOwner
import com.fenvidor.core.file.ToastUtils

/**
 * Fragment counterpart of LoadingActivity: the loading dialog is the host activity's.
 */
open class CoreFragment : Fragment(), LoadingView {

    protected val provider: LifecycleOwner
        get() = this

    protected val lifecycleProvider: LifecycleOwner
        get() = provider

    override fun showLoading() {
        (activity as? LoadingView)?.showLoading()
    }

    override fun hideLoading() {
        (activity as? LoadingView)?.hideLoading()
    }

    open fun dismissLoading() = hideLoading()

    open fun finishLoading() = hideLoading()

    /**
     * The host activity's loading dialog around an action, even where a screen shows its own loading
     * view for showLoading.
     */
    open fun showProgress() {
        (activity as? LoadingView)?.showLoading()
    }

    open fun hideProgress() {
        (activity as? LoadingView)?.hideLoading()
    }

    override fun showMessage(msg: String) {
        ToastUtils.show(msg)
    }
}
