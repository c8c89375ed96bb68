/*
 * Forwards a grid tap to the dialog's listener with the platform at the tapped position, which
 * indexes the same list the adapter shows. Does nothing if no listener is set.
 */
package org.cn.csco.custom.share

import android.view.View
import android.widget.AdapterView

class SharePlatformClickListener(private val dialog: SharePlatformDialog) :
  AdapterView.OnItemClickListener {

  override fun onItemClick(adapterView: AdapterView<*>?, view: View?, pos: Int, id: Long) {
    val callback = dialog.platformSelectedListener
    callback?.invoke(dialog.platforms[pos])
  }

}
