/*
 * Starts CardActivity when the my-card row is tapped, building the intent from the hosting
 * fragment's context.
 */
package org.cn.csco.module.profile.ui

import android.content.Intent
import android.view.View
import org.cn.csco.module.profile.ui.card.CardActivity

internal class CardClickListener(private val fragment: ProfileFragment) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.startActivity(Intent(fragment.context, CardActivity::class.java))
    }
}
