package com.fenvidor.core.ui.view

import android.content.Context
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat

/**
 * Draws the given drawable between items in the given orientation (1 = vertical).
 */
class DividerItemDecoration(context: Context, orientation: Int, @DrawableRes divider: Int) :
    androidx.recyclerview.widget.DividerItemDecoration(context, orientation) {

    init {
        ContextCompat.getDrawable(context, divider)?.let { setDrawable(it) }
    }
}
