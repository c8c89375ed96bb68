/*
 * Clears Glide's disk cache; Glide needs that call off the main thread.
 */
package org.cn.csco.module.user.ui.info

import com.bumptech.glide.Glide

internal class GlideClearCacheTask(private val activity: UserInfoActivity) : Runnable {
    override fun run() {
        Glide.get(activity).clearDiskCache()
    }
}
