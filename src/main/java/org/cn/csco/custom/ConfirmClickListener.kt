package org.cn.csco.custom

import android.view.View

class ConfirmClickListener(private val picker: AreaPickerDialog) : View.OnClickListener {

  /**
   * The dialog closes on every tap, even when no confirm callback has been set.
   */
  override fun onClick(v: View?) {
    val callbackFn = picker.confirmCallback
    if (callbackFn != null) {
      with(picker.wheelPicker) {
        val p = this.province
        val c = city
        val a = area
        callbackFn.invoke(p, c, a)
      }
    }
    picker.dismiss()
  }

}
