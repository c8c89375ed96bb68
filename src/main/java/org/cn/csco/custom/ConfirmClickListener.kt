/*
 * On confirm, passes the wheel's current province, city and area to confirmCallback if one is set,
 * then always dismisses.
 */
package org.cn.csco.custom

import android.view.View

class ConfirmClickListener(private val picker: AreaPickerDialog) : View.OnClickListener {

  override fun onClick(v: View?) {
    val callbackFn = picker.confirmCallback
    if (callbackFn != null) {
      with(picker.wheelPicker) {
        callbackFn.invoke(province, city, area)
      }
    }
    picker.dismiss()
  }

}
