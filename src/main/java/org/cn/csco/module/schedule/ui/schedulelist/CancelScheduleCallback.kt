/*
 * Handles the reply to a cancel request for one presentation id. onFinish stops the loading
 * indicator, and onSuccess removes that row only when the result is non-null with err_code 0.
 */
package org.cn.csco.module.schedule.ui.schedulelist

import com.fenvidor.core.file.Logger
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.base.Result

class CancelScheduleCallback(private val presenter: SchedulePresenter, private val presentationId: Int) : BaseSubscriber<Result<Any>>() {

    override fun onFinish() {
        presenter.mView.stopLoading()
    }

    override fun onSuccess(result: Result<Any>?) {
        Logger.debug("schedule", result)
        if (result != null && result.err_code == 0) {
            presenter.mView.removeSchedule(presentationId)
        }
    }

}
