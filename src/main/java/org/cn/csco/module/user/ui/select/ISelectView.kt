/*
 * Receives the option strings a presenter loaded; SelectActivity implements it and shows them.
 */
package org.cn.csco.module.user.ui.select

import org.cn.csco.module.base.BaseListener

interface ISelectView : BaseListener {

    fun showItems(mutableList: List<String>)

}
