/*
 * Shows a full-width dialog at the bottom of the screen for picking a province, city and area on a
 * wheel. loadAndShow stores the owner and ready callback. It then either shows the dialog at once
 * from the shared province list or requests regions through ProvinceLoadCallback, which refills
 * that list and calls populateAndShow. The list lives in the companion, so after one successful
 * load later dialogs show without a request. A confirm tap goes through ConfirmClickListener.
 */
package org.cn.csco.custom

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.aigestudio.wheelpicker.model.Province
import org.cn.csco.R
import org.cn.csco.custom.wheelpicker.CscoWheelAreaPicker
import org.cn.csco.module.account.api.StandardRepository

class AreaPickerDialog(context: Context, root: ViewGroup): Dialog(context) {

  companion object {
    /**
     * Shared by every instance and empty until a load succeeds.
     */
    internal val provinces: MutableList<Province> = mutableListOf()
  }

  /**
   * lateinit that loadAndShow assigns before loadProvinces passes it to the repository; reading it
   * earlier throws.
   */
  private lateinit var owner: LifecycleOwner
  internal var confirmCallback: ((String, String, String) -> Unit)? = null
  internal var readyCallback: (() -> Unit)? = null
  private var confirmButton: TextView
  internal var wheelPicker: CscoWheelAreaPicker

  init {
    val inflater = LayoutInflater.from(context)
    val layout = inflater.inflate(R.layout.layout_area_popup_window, root, false)
    confirmButton = layout.findViewById(R.id.confirm)
    wheelPicker = layout.findViewById(R.id.wheelArea)
    setContentView(layout)

    window?.run {
      setWindowAnimations(R.style.popwin_anim_style)
      setGravity(Gravity.BOTTOM)
      decorView.setPadding(0, 0, 0, 0)
      decorView.setBackgroundColor(Color.WHITE)
      attributes.width = WindowManager.LayoutParams.MATCH_PARENT
    }

    confirmButton.setOnClickListener(ConfirmClickListener(this))
  }

  private fun loadProvinces() {
    val callback = ProvinceLoadCallback(this)
    StandardRepository.loadRegions(-1, callback, owner)
  }

  internal fun populateAndShow() {
    wheelPicker.setData(provinces)
    // Invoked before show so the caller can end its loading state.
    readyCallback?.invoke()
    show()
  }

  fun setOnConfirmListener(l: (String, String, String) -> Unit) {
    confirmCallback = l
  }

  fun loadAndShow(owner: LifecycleOwner, readyCallback: (() -> Unit)?) {
    this.owner = owner
    this.readyCallback = readyCallback
    if (provinces.isNotEmpty()) populateAndShow()
    else loadProvinces()
  }

}
