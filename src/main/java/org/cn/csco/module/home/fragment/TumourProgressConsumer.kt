/*
 * Fills the titleTumorProgress section of the fragment's view with one inflated row per
 * TumourProgress item. Each row shows the thumbnail, title, date and module and gets its own click
 * listener. The section's dividers are switched on first, then each row is passed to
 * addContentView in list order.
 */
package org.cn.csco.module.home.fragment

import android.widget.ImageView
import android.widget.TextView
import csco.org.cn.csco.R
import io.reactivex.functions.Consumer
import org.cn.csco.HomeTitleViewSection
import org.cn.csco.module.home.repository.model.TumourProgress
import org.cn.csco.util.ImageLoader

internal class TumourProgressConsumer(val fragment: HomeFragment) :
    Consumer<List<TumourProgress>> {
    override fun accept(items: List<TumourProgress>) {
        // Runs on every accept, even for an empty list, so the dividers become visible even when
        // no row is added.
        fragment.requireView().findViewById<HomeTitleViewSection>(R.id.titleTumorProgress).setDividersVisible(true)
        for (tumourProgress in items) {
            // Rows reuse the academic-conference item layout. titleAcademicConference is given
            // only as the parent for layout params; attachToRoot is false, and the row is attached
            // to titleTumorProgress further down.
            val view = fragment.layoutInflater.inflate(org.cn.csco.R.layout.item_academic_conference_home,
                fragment.requireView().findViewById<HomeTitleViewSection>(R.id.titleAcademicConference),false)
            ImageLoader.load(
                tumourProgress.thumb, fragment,
                view.findViewById<ImageView>(org.cn.csco.R.id.icThumb)
            )
            view.findViewById<TextView>(org.cn.csco.R.id.textTitle).text = tumourProgress.title
            view.findViewById<TextView>(org.cn.csco.R.id.textDate).text = tumourProgress.date
            view.findViewById<TextView>(org.cn.csco.R.id.module).text = tumourProgress.module

            // The listener receives this consumer rather than the fragment, together with the item
            // the row shows.
            view.setOnClickListener(TumourProgressItemClickListener(tumourProgress, this))

            fragment.requireView().findViewById<HomeTitleViewSection>(R.id.titleTumorProgress).addContentView(view)
        }
    }
}
