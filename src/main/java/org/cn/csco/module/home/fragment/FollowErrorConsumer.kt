package org.cn.csco.module.home.fragment

import android.widget.TextView
import io.reactivex.functions.Consumer

class FollowErrorConsumer(private val errorButton: TextView): Consumer<Throwable> {
    override fun accept(t: Throwable?) {
        errorButton.isEnabled = true
    }
}
