/*
 * Click callback for list items, with the item's position given first.
 */
package com.fenvidor.core.listener;

import android.view.View;

public interface OnItemClickListener {
    void onItemClick(int position, View view);
}
