package org.cn.csco.module.home.fragment

import android.content.Intent
import android.view.View
import com.quick.core.baseapp.component.scan.ScanCaptureActivity

/**
 * The scan result is delivered to the fragment's onActivityResult, not to this listener.
 */
internal class ScanClickListener(private val fragment: HomeFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        val intent = Intent(fragment.context, ScanCaptureActivity::class.java)
        // 1000 is the request code under which the scan result comes back
        fragment.startActivityForResult(intent, 1000)
    }
}
