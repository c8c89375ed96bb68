/*
 * Picker confirm callback that joins the choice with hyphens, so A, B and C show as "A-B-C".
 */
package org.cn.csco.module.user.ui.info

import android.widget.TextView
import csco.org.cn.csco.R

internal class RegionSelectAction internal constructor(private val owner: RegionClickListener) :
    Function3<String, String, String, Unit> {

    override fun invoke(province: String, city: String, area: String) {
        val regionText = owner.activity.findViewById<TextView>(R.id.text_region)
        regionText.text = "$province-$city-$area"
    }
}
