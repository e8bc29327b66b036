/*
 * Wires a ScratchCoat into an image view: onDraw paints the image first and the coat on top, and
 * each touch event goes to the coat, whose result decides whether it is consumed. The coat's start
 * and reveal callbacks read the listener field when they fire, so a listener set after
 * construction, even mid-scratch, still receives them; with none set they do nothing.
 */
package com.valsavia.utils.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.appcompat.widget.AppCompatImageView

/**
 * An image covered by a scratch layer that the user's touch clears.
 */
class ScratchImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    interface Listener {
        fun onScratchStarted(view: ScratchImageView)
        fun onRevealed(view: ScratchImageView)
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
