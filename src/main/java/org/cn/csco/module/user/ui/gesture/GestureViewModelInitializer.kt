/*
 * Lazy initializer that builds a GestureViewModel straight from the no-argument factory, not
 * through a ViewModelStore.
 */
package org.cn.csco.module.user.ui.gesture

import androidx.lifecycle.ViewModelProvider

object GestureViewModelInitializer : (() -> GestureViewModel) {
    override fun invoke(): GestureViewModel {
        val factory = ViewModelProvider.NewInstanceFactory()
        return factory.create(GestureViewModel::class.java)
    }
}
