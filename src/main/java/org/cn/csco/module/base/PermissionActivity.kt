package org.cn.csco.module.base

/**
 * Activity that defines default permission handler. Can be used
 * when asking for permission from the system
 */
open class PermissionActivity : BaseActivity() {

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        onPermissionResult(this, requestCode, grantResults)
    }
}
