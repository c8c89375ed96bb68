/*
 * Common entry point that SelectActivity calls to start a list load and that pull to refresh calls
 * to repeat it.
 */
package org.cn.csco.module.user.ui.select

import org.cn.csco.module.base.BaseView

interface ISelectPresenter : BaseView {

    fun load()

}
