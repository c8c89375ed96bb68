/*
 * Starts the Setting activity when the settings icon in the profile header is tapped.
 */
package org.cn.csco.module.profile.ui

import android.content.Intent
import android.view.View
import org.cn.csco.module.profile.ui.setting.Setting

internal class SettingClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.context, Setting::class.java))
    }
}
