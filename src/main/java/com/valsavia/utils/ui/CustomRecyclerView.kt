/*
 * Tracks which of the first two visible rows shows more of itself and starts the beatLikeAHeart
 * animation on that row's image, clearing the animation on the previous row. Each constructor
 * records the default display's size and registers one ScrollListener for this view.
 * findMostVisibleView compares rows through getVisibleOffset, which uses the recorded height.
 * mostVisiblePosition keeps a row from being animated again while it stays the chosen one.
 */
package com.valsavia.utils.ui

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import androidx.recyclerview.widget.RecyclerView
import app.home.ScratchCardAdapter
import app.util.beatLikeAHeart
import app.util.listener.ScrollListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job

/**
 * Gives the view of the most visible item a heartbeat animation while scrolling.
 */
class CustomRecyclerView : RecyclerView {

    private var animatedView: View? = null
    private val coroutineScope: CoroutineScope = CoroutineScope(Job() + Dispatchers.Main)


    constructor(context: Context) : super(context, null, 0) {
        initScreenSize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet, 0) {
        initScreenSize(context)
    }

    constructor(context: Context, attributeSet: AttributeSet, defStyle: Int): super(context, attributeSet, defStyle) {
        initScreenSize(context)
    }


    /**
     * Hold 1 only until initScreenSize runs in each constructor body, which happens after these
     * initializers.
     */
    private var screenHeight = 1
    private var screenWidth = 1
    private fun initScreenSize(context: Context) {
        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val size = Point()
        display.getSize(size)
        screenWidth = size.x
        screenHeight = size.y
        addOnScrollListener(ScrollListener(this))
    }


    /**
     * Measures how much of an item is on screen from its top position in window coordinates. With
     * a screen height of 2000, a top at -300 gives 1700 and a top at 1200 gives 800. A null layout
     * manager gives index -1, for which getChildAt returns null, so the result is 0. Any other
     * layout manager must be a LinearLayoutManager.
     */
    fun getVisibleOffset(position: Int): Int {
        val index = if (layoutManager == null) -1 else position - (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        val child = getChildAt(index)
        if (child != null) {
            val location = intArrayOf(0, 0)
            child.getLocationInWindow(location)
            return if (location[1] < 0) {
                location[1] + screenHeight
            } else screenHeight - location[1]
        }
        return 0
    }

    private var mostVisiblePosition = -1

    fun findMostVisibleView() {
        val homeLayoutManager = layoutManager as LinearLayoutManager?
        val firstPosition = homeLayoutManager?.findFirstVisibleItemPosition() ?: -1
        var lastPosition = homeLayoutManager?.findLastVisibleItemPosition() ?: -1
        if (firstPosition < 0 || lastPosition < 0) {
            return
        }
        // only the first visible item and the one right after it are compared
        if (lastPosition - firstPosition > 1) {
            lastPosition = firstPosition + 1
        }
        // A tie goes to the later item. With offsets of 1700 and 800, the first visible item wins.
        val targetPosition = if (firstPosition != lastPosition
                && getVisibleOffset(firstPosition) <= getVisibleOffset(lastPosition)) lastPosition else firstPosition
        if (targetPosition < 0 || targetPosition == mostVisiblePosition) {
            return
        }
        mostVisiblePosition = targetPosition
        val targetView = homeLayoutManager?.findViewByPosition(targetPosition) ?: return
        // The holder is read from the row view's tag, so the adapter must store its
        // ScratchCardViewHolder there. A null tag stops here, after mostVisiblePosition has
        // already been updated.
        val holder = targetView.tag as ScratchCardAdapter.ScratchCardViewHolder? ?: return
        animatedView?.clearAnimation()
        holder.imageView.startAnimation(beatLikeAHeart())
        animatedView = holder.imageView
    }

}
