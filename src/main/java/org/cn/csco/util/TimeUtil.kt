package org.cn.csco.util

import android.util.Pair
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Countdowns and periods for the server's times ("yyyy-MM-dd HH:mm:ss", or shorter). A missing or
 * unreadable time counts as past. The second set of names is the one the adapters in Kotlin use.
 */
class TimeUtil {

    companion object {
        private val patterns = arrayOf("yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd")

        private fun parse(time: String?): Date? {
            time ?: return null
            for (pattern in patterns) {
                try {
                    return SimpleDateFormat(pattern, Locale.CHINA).parse(time)
                } catch (e: Exception) {
                }
            }
            return null
        }

        /**
         * Milliseconds from now until the time; 0 or less once it has come.
         */
        fun millisUntil(time: String?): Long = parse(time)?.let { it.time - System.currentTimeMillis() } ?: -1

        /**
         * What is left until the time, as number and unit: ("3", "天"), ("5", "小时") or ("20", "分钟").
         */
        fun getCountDown(time: String?): Pair<String, String> {
            val minutes = Math.max(0, (millisUntil(time) + 59_999) / 60_000)
            return when {
                minutes >= 24 * 60 -> Pair((minutes / (24 * 60)).toString(), "天")
                minutes >= 60 -> Pair((minutes / 60).toString(), "小时")
                else -> Pair(minutes.toString(), "分钟")
            }
        }

        /**
         * "2019-05-20 09:00-12:00"; an end on another day is written in full.
         */
        fun formatPeriod(start: String?, end: String?): String {
            val from = parse(start) ?: return listOfNotNull(start, end).joinToString("-")
            val to = parse(end) ?: return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(from)
            val day = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA)
            val endPattern = if (day.format(from) == day.format(to)) "HH:mm" else "yyyy-MM-dd HH:mm"
            return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(from) + "-" +
                    SimpleDateFormat(endPattern, Locale.CHINA).format(to)
        }

        fun secondsUntil(time: String?): Long = millisUntil(time) / 1000

        fun toElapsedPair(time: String?): Pair<String, String> = getCountDown(time)

        fun mergeDateTime(start: String?, end: String?): CharSequence = formatPeriod(start, end)

        fun toDisplayText(time: String?): CharSequence = getCountDown(time).let { it.first + it.second }
    }
}
