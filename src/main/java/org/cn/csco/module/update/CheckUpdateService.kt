package org.cn.csco.module.update

import android.app.Service
import android.content.Intent
import android.os.IBinder

/**
 * The update check MainActivity starts. The app names no update source to ask for an UpdateInfo,
 * so there is nothing to check and the service stops at once.
 */
class CheckUpdateService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        stopSelf(startId)
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
