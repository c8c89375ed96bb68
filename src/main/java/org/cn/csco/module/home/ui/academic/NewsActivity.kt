/*
 * Screen that sets its layout and title, then places a NewsWebFragment into the container view.
 */
package org.cn.csco.module.home.ui.academic

import android.os.Bundle
import org.cn.csco.R
import org.cn.csco.module.base.BaseActivity

class NewsActivity: BaseActivity(){

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.layout_fragment_container)
        setTitleRes(R.string.title_news)
        val transaction = supportFragmentManager.beginTransaction()
        // replace leaves one fragment in the container, and the fragment gets an empty tag.
        transaction.replace(R.id.container, NewsWebFragment(), "")
        transaction.commit()
    }
}
