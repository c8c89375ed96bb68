/*
 * Forwards a row click to the adapter's item listener, looked up at click time. Nothing happens
 * when none is set.
 */
package org.cn.csco.module.home.ui.notification

import android.view.View
import com.fenvidor.core.listener.OnItemClickListener

class NoticeClickListener internal constructor(private val adapter: NoticeAdapter, private val position: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        val itemClickListener: OnItemClickListener? = NoticeAdapter.getItemClickListener(adapter)
        if (itemClickListener != null) {
            itemClickListener.onItemClick(position, v)
        }
    }
}
