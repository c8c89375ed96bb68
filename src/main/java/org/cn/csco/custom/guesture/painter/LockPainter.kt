/*
 * Draws one frame of the lock from the state LockView passes to each onDraw; apart from one reused
 * Paint it keeps nothing between calls. It draws in three passes: the nodes first, then one
 * segment for each pair of consecutive selected nodes in drawing order, then a trailing segment
 * from the last node to the finger. Because of this order, the lines lie on top of the rings.
 */
package org.cn.csco.custom.guesture.painter

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF

/**
 * Draws LockView: a ring for each node, a filled dot for the touched ones and the line joining
 * them up to the finger. An error pattern is drawn in red.
 */
open class LockPainter {

    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)

    /**
     * radius is a quarter of LockView's cell, and the stroke is a tenth of that; for example, a
     * 300 px cell gives radius 75 and stroke 7.5. selected holds indexes into nodes.
     */
    fun draw(canvas: Canvas, nodes: List<PointF>, radius: Float, selected: List<Int>, finger: PointF?, error: Boolean) {
        val active = if (error) ERROR else SELECTED
        paint.strokeWidth = radius / 10
        for ((index, node) in nodes.withIndex()) {
            val touched = index in selected
            paint.style = Paint.Style.STROKE
            paint.color = if (touched) active else NORMAL
            canvas.drawCircle(node.x, node.y, radius, paint)
            if (touched) {
                paint.style = Paint.Style.FILL
                canvas.drawCircle(node.x, node.y, radius / 3, paint)
            }
        }
        paint.color = active
        // Starting at 1 joins entry i-1 to entry i, so a pattern with a single node draws no
        // segment here.
        for (i in 1 until selected.size) {
            val from = nodes[selected[i - 1]]
            val to = nodes[selected[i]]
            canvas.drawLine(from.x, from.y, to.x, to.y, paint)
        }
        // LockView sets finger to null when the finger lifts, so a finished pattern ends at its
        // last node.
        if (finger != null && selected.isNotEmpty()) {
            val last = nodes[selected.last()]
            canvas.drawLine(last.x, last.y, finger.x, finger.y, paint)
        }
    }

    companion object {
        private val NORMAL = Color.parseColor("#FF9E9E9E")
        private val SELECTED = Color.parseColor("#FF1E88E5")
        private val ERROR = Color.parseColor("#FFF94546")
    }
}
