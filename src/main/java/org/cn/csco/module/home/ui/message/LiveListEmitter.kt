package org.cn.csco.module.home.ui.message

import d.a.t
import d.a.u
import org.cn.csco.module.home.repository.model.IHomeItem

/**
 * 直播列表发射器
 */
class LiveListEmitter(private val list: List<IHomeItem>) : u<List<IHomeItem>> {
    /**
     * Emits the prebuilt list once; no completion is signalled here.
     */
    override fun a(emitter: t<List<IHomeItem>>) {
        emitter.onNext(list)
    }
}
