/*
 * Static helpers for Android runtime permissions: a version check, a single-permission check, a
 * filter that keeps the ungranted permissions from a list, and a request for only those.
 * requestPermissions runs the version check, then the filter, and calls
 * Activity.requestPermissions only when something is still denied.
 */
package org.cn.csco.custom.support;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil  {


    // 是否需要运行时权限
    public static final boolean isRuntimePermissionRequired() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    // 是否有权限
    public static final boolean hasPermission(Activity activity, String permission) {
        boolean granted = false;
        try {
            // Below API 23, permissions are granted at install, so the result is true. An
            // exception leaves granted at false.
            granted = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ?
                androidx.core.content.ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED : true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return granted;
    }


    // 过滤出运行时没有被授权的权限
    @TargetApi(Build.VERSION_CODES.M)
    public static final List<String> filterDeniedPermissions(Activity activity, List<String> needPermissions) {
        // Null or empty input returns null rather than an empty list, so callers must check for
        // both.
        if (null != needPermissions && needPermissions.size() != 0) {
            List<String> deniedPermissions = new ArrayList<String>();
            for (String permission : needPermissions) {
                try {
                    // A permission whose check throws is left out of the result, so it is treated
                    // as granted.
                    if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                        deniedPermissions.add(permission);
                    }
                } catch (Exception e) {
                    // just ignore this exception
                    e.printStackTrace();
                }
            }
            return deniedPermissions;
        } else {
            return null;
        }
    }

    // 请求权限
    @TargetApi(Build.VERSION_CODES.M)
    public static final void requestPermissions(Activity activity,int requestCode, List<String> needPermissions) {
        if (null != needPermissions && needPermissions.size() != 0) {
            // Before API 23, nothing is requested.
            if (!isRuntimePermissionRequired()) {
                return;
            }
            List<String> deniedPermissions = filterDeniedPermissions(activity, needPermissions);
            if (null != deniedPermissions && deniedPermissions.size() > 0) {
                // Results arrive in the activity's onRequestPermissionsResult with this
                // requestCode.
                activity.requestPermissions(deniedPermissions.toArray(new String[deniedPermissions.size()]),requestCode);
            }
        } else {
            return;
        }
    }

}
