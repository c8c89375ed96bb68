/*
 * Shows a dialog fragment with a grid of four share targets and reports which one is tapped.
 * onCreateDialog rebuilds the platform list and inflates the grid layout into an AlertDialog. It
 * binds SharePlatformAdapter and SharePlatformClickListener to that same list. The tapped platform
 * goes to the listener set by setOnPlatformSelectedListener. Tapping does not dismiss the dialog.
 */
package org.cn.csco.custom.share

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.GridView
import androidx.fragment.app.DialogFragment
import org.cn.csco.R

class SharePlatformDialog : DialogFragment() {

  data class SharePlatform(val iconResId: Int, val name: String)

  internal var platformSelectedListener: ((SharePlatform) -> Unit)? = null

  private var cache: HashMap<*, *>? = null

  /**
   * The adapter and click listener both read this list, so it must be filled before the grid is
   * bound.
   */
  internal val platforms: MutableList<SharePlatform> = mutableListOf()

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Set in onCreate because a DialogFragment's style must be chosen before its dialog is
    // created.
    setStyle(STYLE_NO_TITLE, R.style.Dialog_FullScreen)
  }

  override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
    val layoutInflater = context!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
        as LayoutInflater
    val dialogView = layoutInflater.inflate(R.layout.layout_share_grid, null, false)
    // Cleared first so that a recreated dialog holds four entries instead of appending duplicates.
    platforms.clear()
    platforms.add(SharePlatform(R.drawable.ssdk_oks_classic_wechat, "微信"))
    platforms.add(SharePlatform(R.drawable.ssdk_oks_classic_wechatmoments, "微信朋友圈"))
    platforms.add(SharePlatform(R.drawable.ssdk_oks_classic_qq, "QQ"))
    platforms.add(SharePlatform(R.drawable.ssdk_oks_classic_qzone, "QQ空间"))

    val dialog = AlertDialog.Builder(context!!)
      .setView(dialogView)
      .create()

    // Bind grid adapter
    val gridView = dialogView?.findViewById<GridView>(R.id.gridView)
    gridView?.adapter = SharePlatformAdapter(context!!, platforms)
    gridView?.onItemClickListener = SharePlatformClickListener(this)

    dialog.window?.run {
      decorView.setPadding(0, 0, 0, 0)
      attributes.gravity = Gravity.BOTTOM
      setBackgroundDrawable(ColorDrawable(Color.WHITE))
      val width = ViewGroup.LayoutParams.MATCH_PARENT
      val height = ViewGroup.LayoutParams.WRAP_CONTENT
      // Together with the BOTTOM gravity above, full width and content height pin the grid to the
      // bottom edge.
      setLayout(width, height)
    }
    return dialog
  }

  fun setOnPlatformSelectedListener(l: (SharePlatform) -> Unit) {
    platformSelectedListener = l
  }

  fun clearCache() {
    cache?.clear()
  }

  override fun onDestroyView() {
    super.onDestroyView()
    clearCache()
  }

}
