/*
 * Title listener that ignores every title change, so the bottom bar stays as it is.
 */
package org.cn.csco.module

import org.cn.csco.module.home.ui.academic.NewsWebFragment

class NoopBottomBarListener internal constructor() : NewsWebFragment.OnTitleChangeListener {
    override fun onTitleChange(newTitle: String?, customTitle: Boolean) {
        //NoOP
    }
}
