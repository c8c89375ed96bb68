/*
 * Supplies the share dialog's GridView with one cell per SharePlatform, filling item_share with
 * the platform's icon and name. It reads the same list the dialog fills, so a cell's position is
 * also its index in that list.
 */
package org.cn.csco.custom.share

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.TextView
import org.cn.csco.R

class SharePlatformAdapter(
  private val context: Context,
  private val platforms: List<SharePlatformDialog.SharePlatform>
) : BaseAdapter() {

  /**
   * Fetched once at construction and reused for every cell.
   */
  private val inflater: LayoutInflater

  init {
    inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
  }

  override fun getCount() = this.platforms.size

  override fun getItem(position: Int) = this.platforms[position]

  /**
   * Uses the position as the id because the platforms carry no ids of their own.
   */
  override fun getItemId(position: Int) = position.toLong()

  override fun getView(position: Int, view: View?, parent: ViewGroup?): View {
    // Inflates a new cell on each call without reusing the passed view. attachToRoot is false so
    // that the GridView attaches the cell itself.
    val view = inflater.inflate(R.layout.item_share, parent, false)
    val sharePlatformIcon = view.findViewById<ImageView>(R.id.icIcon)
    val sharePlatformName = view.findViewById<TextView>(R.id.textPlatformName)
    val platform = platforms[position]
    sharePlatformIcon.setImageResource(platform.iconResId)
    sharePlatformName.text = platform.name
    return view
  }

}
