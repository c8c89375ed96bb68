package org.cn.csco.module.update

import android.app.Service
import android.content.Intent
import android.os.IBinder
import org.cn.csco.module.base.Result
import org.cn.csco.module.base.UpdateActivity
import org.cn.csco.module.update.model.UpdateInfo
import org.cn.csco.network.NetService
import org.cn.csco.prefs.AppInfo
import org.cn.csco.util.RxUtil

/**
 * The update check MainActivity starts: asks the server for the latest version and opens
 * UpdateActivity with it when its versionCode is above the app's own. Otherwise, or on an error,
 * nothing is shown. The service stops itself once the answer is in.
 */
class CheckUpdateService : Service() {

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        NetService.createApiService(UpdateApi::class.java)
            .getLatestVersion()
            .compose(RxUtil.applySchedulers<Result<UpdateInfo>>())
            .map(RxUtil.preHandleResult<UpdateInfo>())
            .doFinally { stopSelf(startId) }
            .subscribe({ info ->
                if (info.versionCode > AppInfo.getVersionCode()) {
                    startActivity(Intent(this, UpdateActivity::class.java)
                        .putExtra("info", info)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
                }
            }, {})
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent?): IBinder? = null
}
