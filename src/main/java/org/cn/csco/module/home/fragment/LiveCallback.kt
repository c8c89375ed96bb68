/*
 * On a successful load, fills the living section with one layout_course_ware row per live, and
 * tapping a row opens that live's page. A null list adds no rows but still turns on the dividers.
 */
package org.cn.csco.module.home.fragment

import android.widget.TextView
import kotlinx.android.synthetic.main.fragment_home_3.*
import org.cn.csco.R
import org.cn.csco.module.base.BaseSubscriber
import org.cn.csco.module.live.repository.model.Live
import org.cn.csco.prefs.UserSession
import org.cn.csco.util.ImageLoader

class LiveCallback(val fragment: HomeFragment) : BaseSubscriber<List<Live>>() {

    override fun onSuccess(t: List<Live>?) {
        fragment.titleLiving.setDividersVisible(true)
        t?.forEach {
            val layout = fragment.layoutInflater.inflate(R.layout.layout_course_ware, fragment.titleLiving, false)
            ImageLoader.load(it.thumb, fragment, layout.findViewById(R.id.icThumb))
            layout.findViewById<TextView>(R.id.textTitle).text = it.title
            // A null date or author prints as empty, so date null and author X gives two spaces
            // followed by X.
            layout.findViewById<TextView>(R.id.textDate).text = "%s  %s".format(it.date ?: "", it.author ?: "")
            // The session token is appended as a query parameter, so uri a/b with token T opens
            // a/b?token=T.
            layout.setOnClickListener(WebPageClickListener(fragment, "直播", "%s?token=%s".format(it.uri, UserSession.getToken())))
            fragment.titleLiving.addContentView(layout)
        }
    }
}
