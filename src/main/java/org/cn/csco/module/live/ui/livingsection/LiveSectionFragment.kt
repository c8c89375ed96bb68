/*
 * Hosts a LivingListFragment created with the argument near inside the live_list container of
 * fragment_live_section.
 */
package org.cn.csco.module.live.ui.livingsection

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import org.cn.csco.R

/**
 * The live tab: the list of lives on now or coming ("near").
 */
class LiveSectionFragment : Fragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_live_section, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The list is added only on a fresh start, because after recreation the child fragment
        // manager restores the existing child and adding again would stack a second list.
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction().add(R.id.live_list, LivingListFragment.newInstance("near")).commit()
        }
    }
}
