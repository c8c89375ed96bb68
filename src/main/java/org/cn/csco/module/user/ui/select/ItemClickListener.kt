/*
 * Reacts to a row click from SelectAdapter. In multiple mode it toggles the row's checkbox and
 * keeps SelectActivity's selectedItems in step, capped at selectSize. In any other mode, null
 * included, it returns the clicked string to the caller and closes the activity.
 */
package org.cn.csco.module.user.ui.select

import android.util.SparseArray
import android.view.View
import android.widget.CheckBox
import com.fenvidor.core.listener.OnItemClickListener
import org.cn.csco.R

internal class ItemClickListener(private val activity: SelectActivity) : OnItemClickListener {

    override fun onItemClick(position: Int, v: View) {
        if ("multiple" == activity.selectMode) {
            val cb: CheckBox = v.findViewById(R.id.cb)
            if (activity.selectedItems == null) {
                activity.selectedItems = SparseArray()
            }
            // The checkbox view holds the checked state; the selection map mirrors it and sets it
            // again on each bind.
            val isChecked = cb.isChecked
            if (isChecked) {
                cb.isChecked = false
                activity.selectedItems!!.remove(position)
            } else if (!isChecked) {
                // Adding is refused once the map already holds selectSize entries: with selectSize
                // 3, a fourth tick shows a message carrying the limit and the box stays unchecked;
                // with selectSize 0, no pick is ever accepted.
                if (activity.selectedItems!!.size() < activity.selectSize) {
                    cb.isChecked = true
                    activity.selectedItems!!.put(position, activity.items!![position])
                } else {
                    val str = String.format("最多可选%d个选项", activity.selectSize)
                    activity.showMessage(str)
                }
            }
        } else {
            //设置结果并返回
            activity.setResultAndFinish(activity.items!![position])
        }
    }
}
