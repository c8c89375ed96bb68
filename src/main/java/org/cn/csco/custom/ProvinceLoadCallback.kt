package org.cn.csco.custom

import com.aigestudio.wheelpicker.model.Province
import org.cn.csco.module.base.BaseSubscriber

class ProvinceLoadCallback(private val picker: AreaPickerDialog) :
  BaseSubscriber<List<Province>>() {

  /**
   * A null result changes nothing and shows nothing. Otherwise the cache is cleared and refilled,
   * never appended to.
   */
  override fun onSuccess(t: List<Province>?) {
    t?.run {
      AreaPickerDialog.provinces.clear()
      AreaPickerDialog.provinces.addAll(this)
      picker.populateAndShow()
    }
  }

  override fun onError() {
    // A failed load shows no dialog; the caller's callback still ends its loading state.
    picker.readyCallback?.invoke()
  }

}
