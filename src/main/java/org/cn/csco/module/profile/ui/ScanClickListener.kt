/*
 * Starts the scan capture screen for a result with request code 1000.
 * ProfileFragment.onActivityResult matches that code to read the scanned text.
 */
package org.cn.csco.module.profile.ui

import android.content.Intent
import android.view.View
import com.quick.core.baseapp.component.scan.ScanCaptureActivity

internal class ScanClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivityForResult(
            Intent(fragment.context, ScanCaptureActivity::class.java),
            1000
        )
    }
}
