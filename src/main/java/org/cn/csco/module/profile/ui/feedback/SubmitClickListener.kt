/*
 * Sends the typed feedback together with the session token when submit is tapped.
 */
package org.cn.csco.module.profile.ui.feedback

import android.text.TextUtils
import android.view.View
import kotlinx.android.synthetic.main.activity_feedback.*
import org.cn.csco.module.payment.api.PaymentRepository
import org.cn.csco.prefs.UserSession

internal class SubmitClickListener(val feedback: Feedback) : View.OnClickListener {

    override fun onClick(v: View?) {
        val token = UserSession.store.getToken()
        val input = feedback.et_input.text.toString()
        // Only a fully empty field is rejected; whitespace counts as content and is sent as typed.
        if (TextUtils.isEmpty(input)) {
            feedback.showMessage("内容不可为空")
            return
        }

        // SubmitCallback hides this loading indicator when the request finishes.
        feedback.showLoading()
        PaymentRepository.submitFeedback(token, input, SubmitCallback(this), Feedback.getLifecycle(feedback))
    }
}
