/*
 * Wires a ScratchCoat into a text view: onDraw paints the text first and the coat on top, and each
 * touch event goes to the coat, whose result decides whether it is consumed. The coat's start and
 * reveal callbacks read the listener field when they fire, so a listener set after construction,
 * even mid-scratch, still receives them; with none set they do nothing.
 */
package com.valsavia.utils.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text covered by a scratch layer that the user's touch clears.
 */
class ScratchTextView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs) {
    interface Listener {
        fun onScratchStarted(view: ScratchTextView)
        fun onRevealed(view: ScratchTextView)
    }

    private var listener: Listener? = null
    private val coat = ScratchCoat(this, { listener?.onScratchStarted(this) }, { listener?.onRevealed(this) })

    fun setRevealListener(listener: Listener) {
        this.listener = listener
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        coat.draw(canvas)
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent) = coat.onTouch(event)
}
