package org.cn.csco.prefs

import android.content.Context
import org.cn.csco.CApplication

/**
 * Guide bodies already downloaded, by guide id, so a guide opens again without the network.
 */
class EbookCache {

    companion object {
        private fun prefs() = CApplication.getContext().getSharedPreferences("ebook_cache", Context.MODE_PRIVATE)

        fun getGuide(id: String?): String? = id?.let { prefs().getString(it, null) }

        fun saveGuide(id: String?, body: String) {
            if (id != null) prefs().edit().putString(id, body).apply()
        }
    }
}
