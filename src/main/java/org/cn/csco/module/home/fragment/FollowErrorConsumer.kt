/*
 * On a failed follow request, re-enables the follow button disabled when the request started.
 */
package org.cn.csco.module.home.fragment

import android.widget.TextView
import io.reactivex.functions.Consumer

class FollowErrorConsumer(private val followButton: TextView): Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        followButton.isEnabled = true
    }
}
