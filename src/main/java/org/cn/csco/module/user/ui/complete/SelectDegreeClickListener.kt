/*
 * Click handler that opens the selection screen in education mode, titled with the highest-degree
 * text, and expects a result back.
 */
package org.cn.csco.module.user.ui.complete

import android.view.View
import org.cn.csco.R
import org.cn.csco.module.user.ui.select.SelectActivity

class SelectDegreeClickListener(private val activity: CompleteInfoStep2Activity) : View.OnClickListener {

    override fun onClick(v: View?) {
        //启动其他页面
        val title = activity.getString(R.string.text_highest_degree)
        val intent = SelectActivity.createIntent(activity, title, SelectActivity.TYPE_EDUCATION)
        // The chosen value comes back to the activity under request code 1005.
        activity.startActivityForResult(intent, 1005)
    }
}
