/*
 * Passed by SelectActivity to LoadingAndRetryManager; binding the retry view attaches no
 * behaviour.
 */
package org.cn.csco.module.user.ui.select

import android.view.View
import com.fenvidor.core.ui.empty.LoadingAndRetryListener

class EmptyRetryCallback: LoadingAndRetryListener() {

    override fun bindRetryView(v: View) {
        //重试时不做处理
    }

}
