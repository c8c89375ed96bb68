/*
 * Forwards a row click, with the position captured at bind time and the clicked view, to the
 * adapter's listener when one is set.
 */
package org.cn.csco.module.home.fragment;

import android.view.View;

class ItemClickListener implements View.OnClickListener {

    final int position;
    final HomeAdapter adapter;

    ItemClickListener(HomeAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (adapter.itemClickListener != null) {
            adapter.itemClickListener.onItemClick(position, view);
        }
    }
}
