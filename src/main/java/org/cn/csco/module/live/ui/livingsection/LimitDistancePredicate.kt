/*
 * RxJava filter over live records that records each record's limitDistance result on the activity
 * as isLimited and passes only records where it is true.
 */
package org.cn.csco.module.live.ui.livingsection

import io.reactivex.functions.Predicate
import org.cn.csco.module.live.repository.model.Live

internal class LimitDistancePredicate(private val activity: LiveWebViewActivity) : Predicate<Live> {

    override fun test(live: Live): Boolean {
        activity.isLimited = live.limitDistance()
        return live.limitDistance()
    }
}
