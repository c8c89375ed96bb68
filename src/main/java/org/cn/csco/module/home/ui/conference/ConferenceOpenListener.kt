/*
 * Opens a tapped conference in WebViewActivity, titled with the conference string resource.
 */
package org.cn.csco.module.home.ui.conference

import android.view.View
import com.fenvidor.core.listener.OnItemClickListener
import org.cn.csco.R
import org.cn.csco.module.base.WebViewActivity
import org.cn.csco.prefs.UserSession

/**
 * description: 跳转至WebViewActivity
 */
class ConferenceOpenListener(private val activity: ConferencesActivity) : OnItemClickListener {

    override fun onItemClick(position: Int, view: View?) {
        // The position comes from the adapter, which shows this same list, so the index and the
        // item match.
        val conference = activity.conferences[position]
        // The address is the fixed base followed by the conference id, with the session token as
        // the token query parameter; for id 42 it ends in 42?token= followed by the token.
        val url = String.format(
            "%s%s?token=%s",
            "https://app.society.example/mshow/",
            conference.id,
            UserSession.getToken()
        )
        activity.apply {
            startActivity(WebViewActivity.createIntent(this, getString(R.string.acadmic_conference), url))
        }
    }

}
