/*
 * Empty-state callback whose retry view, when tapped, reloads the pay detail through
 * MemberPayDetailRetryClickListener.
 */
package org.cn.csco.module.profile.ui.pay

import android.view.View
import com.fenvidor.core.ui.empty.EmptyCallback

class EmptyViewCallback(val fragment: MemberPayDetailFragment): EmptyCallback(){

    override fun bindRetry(v: View?) {
        v?.setOnClickListener(MemberPayDetailRetryClickListener(this))
    }

}
