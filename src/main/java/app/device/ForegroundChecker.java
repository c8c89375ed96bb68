/*
 * Reports whether this app owns any of up to 200 running tasks from ActivityManager, counting a
 * task as a match when either its top or its base activity belongs to this package.
 */
package app.device;

import android.app.ActivityManager;
import android.content.Context;

import java.util.List;

public class ForegroundChecker {
    /**
     * 判断应用是否再前台运行
     */
    public static boolean isAppForeground(Context con) {
        String packageName = con.getPackageName();
        ActivityManager am = (ActivityManager) con.getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningTaskInfo> tasks = am.getRunningTasks(200);
        for (ActivityManager.RunningTaskInfo taskInfo : tasks) {
            if (taskInfo.topActivity.getPackageName().equals(packageName) || taskInfo.baseActivity.getPackageName().equals(packageName)) {
                return true;
            }
        }
        return false;
    }
}
