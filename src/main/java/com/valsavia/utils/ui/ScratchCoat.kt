/*
 * Draws a gray coat over the host view and strokes the touch path through it in CLEAR mode with a
 * round brush a sixth of the view's longer side wide. Each down or move also marks the cells of a
 * 10 by 10 grid that lie under the brush between the last point and this one. onStart fires on the
 * first down only. Once the marks reach half, the coat stops drawing and stops taking touches, and
 * onReveal fires once.
 */
package com.valsavia.utils.ui

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.view.MotionEvent
import android.view.View
import kotlin.math.hypot
import kotlin.math.max

/**
 * The scratch layer over a scratch view's content. The user's touch clears it along its path; it
 * counts as revealed, and is gone, once half of its cells are cleared.
 */
internal class ScratchCoat(private val view: View, private val onStart: () -> Unit, private val onReveal: () -> Unit) {
    /**
     * CLEAR zeroes the layer's pixels under the stroke, so the host's content drawn beneath shows
     * through.
     */
    private val clearPaint = Paint().apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
        style = Paint.Style.STROKE
        strokeCap = Paint.Cap.ROUND
        isAntiAlias = true
    }
    private val path = Path()
    /**
     * One flag per cell, row-major: index = row * GRID + column.
     */
    private val cleared = BooleanArray(GRID * GRID)
    private var lastX = 0f
    private var lastY = 0f
    private var started = false
    private var revealed = false

    /**
     * Both stroke width and hit diameter: a 300 by 600 view gives 100 px, so cells within 50 px of
     * a sampled point are marked.
     */
    private val brush get() = max(view.width, view.height) / 6f

    fun draw(canvas: Canvas) {
        if (revealed) return
        // The offscreen layer confines CLEAR to the gray coat; on the bare canvas it would also
        // wipe the content super.onDraw drew.
        val layer = canvas.saveLayer(0f, 0f, view.width.toFloat(), view.height.toFloat(), null)
        canvas.drawColor(Color.GRAY)
        clearPaint.strokeWidth = brush
        canvas.drawPath(path, clearPaint)
        canvas.restoreToCount(layer)
    }

    fun onTouch(event: MotionEvent): Boolean {
        // After reveal, false leaves the event unconsumed.
        if (revealed) return false
        when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                path.moveTo(event.x, event.y)
                lastX = event.x
                lastY = event.y
                if (!started) {
                    started = true
                    onStart()
                }
            }
            MotionEvent.ACTION_MOVE -> path.lineTo(event.x, event.y)
            else -> return true
        }
        clearAlong(event.x, event.y)
        view.invalidate()
        // Integer half test: with 100 cells, 50 marked suffices since 50 * 2 >= 100.
        if (cleared.count { it } * 2 >= cleared.size) {
            revealed = true
            onReveal()
        }
        return true
    }

    // Marks the cells whose centres lie under the brush on the way from the last touch point
    private fun clearAlong(x: Float, y: Float) {
        val cellWidth = view.width / GRID.toFloat()
        val cellHeight = view.height / GRID.toFloat()
        // Samples the segment every quarter brush: a 100 px brush over a 75 px move gives 3 steps,
        // so points at steps 0 to 3; max(1, …) keeps a zero-length move from dividing by zero.
        val steps = max(1, (hypot(x - lastX, y - lastY) / (brush / 4)).toInt())
        for (step in 0..steps) {
            val px = lastX + (x - lastX) * step / steps
            val py = lastY + (y - lastY) * step / steps
            for (cell in cleared.indices) {
                // Cell centre from its row-major index: cell 23 with 30 px cells is at (105, 75).
                val cx = (cell % GRID + 0.5f) * cellWidth
                val cy = (cell / GRID + 0.5f) * cellHeight
                if (hypot(cx - px, cy - py) <= brush / 2) cleared[cell] = true
            }
        }
        lastX = x
        lastY = y
    }

    companion object {
        private const val GRID = 10
    }
}
