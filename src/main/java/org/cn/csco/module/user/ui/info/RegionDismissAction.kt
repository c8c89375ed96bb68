/*
 * Picker dismiss callback that hides the loading state shown when the region row was tapped.
 */
package org.cn.csco.module.user.ui.info

internal class RegionDismissAction internal constructor(private val owner: RegionClickListener) :
    Function0<Unit> {

    override fun invoke() {
        owner.activity.hideLoading()
    }
}
