/*
 * Subclass of AppRecyclerView that adds no behaviour and offers only the two-argument inflation
 * constructor.
 */
package org.cn.csco.custom

import android.content.Context
import android.util.AttributeSet

class ConflictRecyclerView(context: Context, attributeSet: AttributeSet) : AppRecyclerView(context, attributeSet)
