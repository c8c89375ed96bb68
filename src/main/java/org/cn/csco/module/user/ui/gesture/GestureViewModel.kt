/*
 * Runs gesture setup in two steps: a first input is kept if it has at least four characters, and a
 * second input must match it before the gesture is sent to the server. Results reach the screen
 * only through the live-data fields, which the activity observes to change the hint, clear the
 * lock view, show toasts or finish.
 */
package org.cn.csco.module.user.ui.gesture

import android.graphics.Color
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import androidx.lifecycle.MutableLiveData
import com.fenvidor.core.ui.StateViewModel
import com.fenvidor.core.state.ViewState
import org.cn.csco.module.account.api.UserApi

class GestureViewModel : StateViewModel() {

    val lockResetLive = MutableLiveData<Boolean>()
    val hintLive = MutableLiveData<SpannableStringBuilder>()
    val finishLive = MutableLiveData<Boolean>()
    /**
     * Holds the first accepted gesture; while it is null, the next input counts as a first entry.
     */
    internal var firstGesture: String? = null

    private fun saveGesture(token: String, gesture: String) {
        result.value = ViewState.Loading()
        UserApi.setGestureLock(token, gesture, gesture, GestureSetCallback(this))
    }

    fun onGestureInput(token: String, gesture: String) {
        if (firstGesture == null) {
            firstGesture = gesture
            // Example: a three-character gesture is stored and then cleared again, so the next
            // attempt is still treated as a first entry.
            if (gesture.length < 4) {
                firstGesture = null
                lockResetLive.value = false
                hintLive.value = SpannableStringBuilder("手势密码至少需要4位")
            } else {
                hintLive.value = SpannableStringBuilder("请确认密码")
            }
        } else {
            if (firstGesture == gesture) {
                saveGesture(token, gesture)
            } else {
                lockResetLive.value = false
                firstGesture = null
                message.value = "请再次输入,您两次输入密码不一致"

                val text = "请再次输入,您两次输入密码不一致"
                val ssb = SpannableStringBuilder(text)
                // colour the first five characters of the hint
                ssb.setSpan(ForegroundColorSpan(Color.parseColor("#F94546")), 0, 5, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                hintLive.value = ssb
            }
        }
    }
}
