/*
 * Handles the reply to the set-gesture request by writing to the view model's live data. Success
 * shows a toast and finishes the screen. An error reports the message, resets the lock view and
 * drops the stored first gesture, so entry starts over.
 */
package org.cn.csco.module.user.ui.gesture

import com.fenvidor.core.state.ViewState
import org.cn.csco.module.base.BaseSubscriber

class GestureSetCallback(val viewModel: GestureViewModel) : BaseSubscriber<List<Any>>() {
    override fun onStart() {

    }

    override fun onError(e: Throwable) {
        super.onError(e)

        viewModel.result.value = ViewState.Error(-1, e.localizedMessage)

        viewModel.message.value = e.localizedMessage

        viewModel.finishLive.value = false

        viewModel.firstGesture = null

        viewModel.lockResetLive.value = false
    }

    override fun onSuccess(t: List<Any>?) {
        viewModel.result.value = ViewState.Success()
        viewModel.message.value = "设置成功"
        viewModel.finishLive.value = true
    }
}
