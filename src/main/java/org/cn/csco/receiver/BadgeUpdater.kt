package org.cn.csco.receiver

import android.content.Context
import android.content.Intent

/**
 * The unread count on the launcher icon, kept in preferences and handed to the launcher through
 * the badge broadcast that launchers listen for.
 */
object BadgeUpdater {

    private const val KEY = "badge_count"

    /** Everything was read. */
    fun clearBadge(context: Context?) {
        context?.let { show(it, 0) }
    }

    /** One message was read. */
    fun update(context: Context) {
        val count = context.getSharedPreferences(KEY, Context.MODE_PRIVATE).getInt(KEY, 0)
        show(context, maxOf(0, count - 1))
    }

    private fun show(context: Context, count: Int) {
        context.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit().putInt(KEY, count).apply()
        val launcher = context.packageManager.getLaunchIntentForPackage(context.packageName)?.component ?: return
        context.sendBroadcast(Intent("android.intent.action.BADGE_COUNT_UPDATE").apply {
            putExtra("badge_count", count)
            putExtra("badge_count_package_name", context.packageName)
            putExtra("badge_count_class_name", launcher.className)
        })
    }
}
