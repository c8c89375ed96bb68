/*
 * Filters the notices as the keyword changes. Only afterTextChanged acts. Empty text restores the
 * full list, and any other text keeps the notices whose title contains it as a case-sensitive
 * substring.
 */
package org.cn.csco.module.home.ui.notification

import android.text.Editable
import android.text.TextWatcher

class KeywordWatcher internal constructor(private val activity: NotificationsActivity) : TextWatcher {

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable?) {
        // A null Editable would throw here because of the !!.
        if (s!!.isEmpty()) {
            activity.showNotices(NotificationsActivity.getAllNotices(activity))
        } else {
            val content = s.toString()
            val notices = NotificationsActivity.getAllNotices(activity)
            // Example: with titles "ASCO update" and "Guideline", typing "ASCO" keeps only the
            // first. With no match the list is empty, so showNotices shows the empty view.
            val filterList = notices.filter {
                it.title.contains(content)
            }
            activity.showNotices(filterList)
        }

    }
}
