/*
 * Item listener that opens the clicked live in LiveWebViewActivity, passing a localized title, the
 * live's uri and the live itself.
 */
package org.cn.csco.module.live.ui.livingsection

import android.view.View
import com.fenvidor.core.listener.OnItemClickListener
import org.cn.csco.R

internal class OpenLiveClickListener(private val fragment: LivingListFragment) : OnItemClickListener {

    override fun onItemClick(position: Int, view: View) {
        // The position indexes the fragment's lives list, which is the adapter's backing data.
        val live = fragment.lives[position]
        fragment.startActivity(
            LiveWebViewActivity.newIntent(fragment.context!!, fragment.getString(R.string.title_live), live.uri, live)
        )
    }
}
