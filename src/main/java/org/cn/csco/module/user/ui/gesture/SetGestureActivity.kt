/*
 * Screen for setting a gesture password. It inflates the layout, wires the lock view's painter and
 * gesture callback, and subscribes observers for loading state, toasts, hints, lock resets and
 * finishing. The view model is created lazily, and the helper classes reach it through the
 * companion accessor.
 */
package org.cn.csco.module.user.ui.gesture

import android.os.Bundle
import csco.org.cn.csco.R
import org.cn.csco.custom.guesture.LockView
import org.cn.csco.custom.guesture.painter.LockPainter
import org.cn.csco.module.base.BaseActivity

class SetGestureActivity : BaseActivity() {

    private val viewModel by lazy(GestureViewModelInitializer)

    private fun initObservers() {
        findViewById<LockView>(R.id.lockView).setPainter(LockPainter())
        findViewById<LockView>(R.id.lockView).setGestureLockListener(GestureLockListener(this))
        viewModel.result.observe(this, StateObserver())

        viewModel.message.observe(this, ToastObserver(this))

        viewModel.finishLive.observe(this, FinishObserver(this))

        viewModel.hintLive.observe(this, ResultTextObserver(this))

        viewModel.lockResetLive.observe(this, LockErrorObserver(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(org.cn.csco.R.layout.activity_set_gesutre)
        setPageTitle("手势密码")
        // Observers are attached after setContentView because they look up views in the inflated
        // layout.
        initObservers()
    }

    companion object {
        internal fun viewModelOf(activity: SetGestureActivity): GestureViewModel = activity.viewModel
    }
}
