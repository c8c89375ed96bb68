/*
 * Makes the manager's empty and error views tappable so a tap reruns the list refresh; null views
 * get no listener.
 */
package org.cn.csco.module.user.ui.card

import android.view.View
import com.fenvidor.core.ui.empty.LoadingAndRetryListener

class EmptyCallback(internal val activity: CardsActivity) : LoadingAndRetryListener() {

    override fun bindEmptyView(empty: View?) {
        empty?.setOnClickListener(EmptyRetryListener(this))
    }

    override fun bindErrorView(error: View?) {
        error?.setOnClickListener(ErrorRetryListener(this))
    }
}
