package org.cn.csco.custom.guesture

import android.content.Context
import android.graphics.Canvas
import android.graphics.PointF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import org.cn.csco.custom.guesture.callback.GestureCallback
import org.cn.csco.custom.guesture.painter.LockPainter

/**
 * A 3 x 3 gesture lock. The nodes sit in square cells centred in the view and are numbered 1 to 9
 * row by row; a drawn pattern is reported to the GestureCallback as the string of those numbers.
 * The pattern stays on screen until one of the clear calls removes it.
 */
class LockView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    private var painter = LockPainter()
    private var callback: GestureCallback? = null
    private val selected = mutableListOf<Int>()
    private var finger: PointF? = null
    private var error = false
    private val clearTask = Runnable { clear() }

    fun setPainter(painter: LockPainter) {
        this.painter = painter
        invalidate()
    }

    fun setGestureLockListener(callback: GestureCallback) {
        this.callback = callback
    }

    private val cell: Float
        get() = minOf(width, height) / 3f

    private fun nodes(): List<PointF> {
        val left = (width - 3 * cell) / 2
        val top = (height - 3 * cell) / 2
        return (0 until 9).map { PointF(left + (it % 3 + 0.5f) * cell, top + (it / 3 + 0.5f) * cell) }
    }

    private fun pattern() = selected.joinToString("") { (it + 1).toString() }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                removeCallbacks(clearTask)
                selected.clear()
                error = false
                callback?.onGestureStarted()
                track(event)
            }
            MotionEvent.ACTION_MOVE -> track(event)
            MotionEvent.ACTION_UP -> {
                finger = null
                invalidate()
                if (selected.isNotEmpty()) {
                    callback?.onGestureFinished(pattern())
                    callback?.onFirstInput(pattern())
                }
            }
            MotionEvent.ACTION_CANCEL -> clear()
        }
        return true
    }

    private fun track(event: MotionEvent) {
        val node = nodes().indexOfFirst { Math.hypot((it.x - event.x).toDouble(), (it.y - event.y).toDouble()) < cell / 3 }
        if (node >= 0 && node !in selected) {
            selected.add(node)
            callback?.onGestureChanged(pattern())
        }
        finger = PointF(event.x, event.y)
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        painter.draw(canvas, nodes(), cell / 4, selected, finger, error)
    }

    fun clear() {
        removeCallbacks(clearTask)
        selected.clear()
        finger = null
        error = false
        invalidate()
        callback?.onInputCleared()
    }

    fun clearGesture() = clear()

    /** Keeps the pattern on screen for ms, then clears it. */
    fun clearDelayed(ms: Long) {
        removeCallbacks(clearTask)
        postDelayed(clearTask, ms)
    }

    /** Shows the pattern as wrong (in red) for ms, then clears it. */
    fun disableAutoClear(ms: Long) {
        error = true
        invalidate()
        clearDelayed(ms)
    }
}
