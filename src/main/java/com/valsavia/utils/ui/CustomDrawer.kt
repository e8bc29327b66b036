/*
 * Measures a DrawerLayout's children itself. Both incoming measure specs are forced to EXACTLY.
 * Each visible child then gets the window insets last passed to setChildInsets, either dispatched
 * to it or copied into its margins. The child is then measured as a full-size content view or as
 * an edge drawer. Inset handling needs stored insets and a layout that fits system windows.
 * onMeasure throws if a child's gravity is neither NO_GRAVITY nor a left or right edge, or if a
 * second drawer claims an edge already taken.
 */
package com.valsavia.utils.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowInsets

import androidx.core.view.GravityCompat
import androidx.core.view.ViewCompat
import androidx.drawerlayout.widget.DrawerLayout

class CustomDrawer : DrawerLayout {
    /**
     * Each constructor passes straight to DrawerLayout, and the one- and two-argument forms use
     * style 0.
     */
    constructor(context: Context) : super(context, null, 0) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {}
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
    }

    // The window insets last handed to the children, as DrawerLayout keeps them
    private var lastInsets: Any? = null
    // DrawerLayout's minimum margin between a drawer and the far edge: 64dp
    private val minDrawerMargin get() = (64 * resources.displayMetrics.density + 0.5f).toInt()

    /**
     * Keeps a copy of the insets before DrawerLayout handles them, so the next onMeasure can apply
     * them child by child.
     */
    override fun setChildInsets(insets: Any?, draw: Boolean) {
        lastInsets = insets
        super.setChildInsets(insets, draw)
    }

    /**
     * Resolves relative gravity such as START or END into LEFT or RIGHT using this layout's
     * direction. The cast assumes every child carries DrawerLayout.LayoutParams.
     */
    private fun drawerGravity(child: View) =
        GravityCompat.getAbsoluteGravity((child.layoutParams as LayoutParams).gravity, ViewCompat.getLayoutDirection(this))

    /**
     * Compares the raw layout gravity, so only a child with no gravity at all counts as content.
     */
    private fun isContentView(child: View) = (child.layoutParams as LayoutParams).gravity == Gravity.NO_GRAVITY

    /**
     * A child counts as a drawer when its resolved gravity has any LEFT or RIGHT bit set.
     * onMeasure checks for content first, so this test only sees children that have some gravity.
     */
    private fun isDrawerView(child: View) = drawerGravity(child) and (Gravity.LEFT or Gravity.RIGHT) != 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        // Whatever mode arrives, the incoming size is reused with EXACTLY, so an UNSPECIFIED spec
        // carrying size 0 becomes EXACTLY 0.
        widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(widthMeasureSpec),
            MeasureSpec.EXACTLY
        )
        heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(
            MeasureSpec.getSize(heightMeasureSpec),
            MeasureSpec.EXACTLY
        )
        val widthMode = MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = MeasureSpec.getMode(heightMeasureSpec)
        var widthSize = MeasureSpec.getSize(widthMeasureSpec)
        var heightSize = MeasureSpec.getSize(heightMeasureSpec)
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            if (isInEditMode) {
                // Don't crash the layout editor: keep the given size, or use 300 when none is given.
                if (widthMode == MeasureSpec.UNSPECIFIED) {
                    widthSize = 300
                }
                if (heightMode == MeasureSpec.UNSPECIFIED) {
                    heightSize = 300
                }
            } else {
                throw IllegalArgumentException(
                        "DrawerLayout must be measured with MeasureSpec.EXACTLY."
                )
            }
        }
        // The layout's own size is fixed from these sizes before any child is measured.
        setMeasuredDimension(widthSize, heightSize)

        // Insets are only handled when lastInsets is non-null and this view fits system windows.
        val applyInsets = lastInsets != null && ViewCompat.getFitsSystemWindows(this)
        val layoutDirection: Int = ViewCompat.getLayoutDirection(this)
        val childCount = childCount
        // Drawers seen so far; only one per edge is permitted.
        var hasDrawerOnLeftEdge = false
        var hasDrawerOnRightEdge = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children are skipped entirely, so they get no insets and do not count toward
            // the one-drawer-per-edge rule.
            if (child.visibility == View.GONE) {
                continue
            }
            val lp = child.layoutParams as LayoutParams
            if (applyInsets) {
                // Only an absolute gravity of exactly LEFT or RIGHT trims the insets. A content
                // view with NO_GRAVITY, or a combined gravity such as LEFT with TOP, keeps all
                // four sides.
                val cgrav = GravityCompat.getAbsoluteGravity(lp.gravity, layoutDirection)
                if (ViewCompat.getFitsSystemWindows(child)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        // The stored object is cast to WindowInsets, a class that exists from API
                        // 20 (KITKAT_WATCH). Below that level no insets are applied to this child.
                        var insets = lastInsets as WindowInsets?
                        if (cgrav == Gravity.LEFT) {
                            // A left drawer drops the right inset, and a right drawer drops the
                            // left one. With insets of left 0, top 63, right 126 and bottom 0, the
                            // left drawer gets 0, 63, 0, 0 and the right drawer gets 0, 63, 126,
                            // 0.
                            insets = insets!!.replaceSystemWindowInsets(insets.systemWindowInsetLeft,
                                    insets.systemWindowInsetTop,
                                    0,
                                    insets.systemWindowInsetBottom
                            )
                        } else if (cgrav == Gravity.RIGHT) {
                            insets = insets!!.replaceSystemWindowInsets(0,
                                    insets.systemWindowInsetTop,
                                    insets.systemWindowInsetRight,
                                    insets.systemWindowInsetBottom
                            )
                        }
                        // When the child fits system windows, the adjusted insets are dispatched to the child;
                        // otherwise they become its margins below.
                        child.dispatchApplyWindowInsets(insets)
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        var insets = lastInsets as WindowInsets?
                        if (cgrav == Gravity.LEFT) {
                            insets = insets!!.replaceSystemWindowInsets(insets.systemWindowInsetLeft,
                                    insets.systemWindowInsetTop,
                                    0,
                                    insets.systemWindowInsetBottom
                            )
                        } else if (cgrav == Gravity.RIGHT) {
                            insets = insets!!.replaceSystemWindowInsets(0,
                                    insets.systemWindowInsetTop,
                                    insets.systemWindowInsetRight,
                                    insets.systemWindowInsetBottom
                            )
                        }
                        // While insets apply, these margins are overwritten on every measure pass,
                        // so any XML margins on a child that does not fit system windows are
                        // replaced by inset values.
                        lp.leftMargin = insets!!.systemWindowInsetLeft
                        lp.topMargin = insets.systemWindowInsetTop
                        lp.rightMargin = insets.systemWindowInsetRight
                        lp.bottomMargin = insets.systemWindowInsetBottom
                    }
                }
            }
            if (isContentView(child)) {
                // Content views get measured at exactly the layout's size.
                val drawerWidthSpec: Int
                val drawerHeightSpec: Int
                // The content view fills the layout minus its margins. A 1080×2200 layout with a
                // top margin of 63 measures it at exactly 1080×2137.
                drawerWidthSpec = MeasureSpec.makeMeasureSpec(widthSize - lp.leftMargin - lp.rightMargin,
                        MeasureSpec.EXACTLY
                )
                drawerHeightSpec = MeasureSpec.makeMeasureSpec(heightSize - lp.topMargin - lp.bottomMargin,
                        MeasureSpec.EXACTLY)
                child.measure(drawerWidthSpec, drawerHeightSpec)
            } else if (isDrawerView(child)) {
                // Drawer views: at most one on each horizontal edge.
                if (Build.VERSION.SDK_INT >= 21) {
                    // The elevation check runs only from API 21, so on earlier versions the child
                    // keeps its own elevation.
                    val elevation = ViewCompat.getElevation(child)
                    // The elevation is reset to the drawer elevation only from API 21 and when the value differs.
                    if (elevation != drawerElevation) {
                        ViewCompat.setElevation(child, drawerElevation)
                    }
                }
                // Any horizontal gravity other than LEFT is treated as the right edge here.
                val childGravity = drawerGravity(child) and Gravity.HORIZONTAL_GRAVITY_MASK
                val isLeftEdgeDrawer = childGravity == Gravity.LEFT
                // A second visible drawer on an edge already taken throws before its flag would be
                // set. GONE drawers never reach this check.
                if (isLeftEdgeDrawer && hasDrawerOnLeftEdge || !isLeftEdgeDrawer && hasDrawerOnRightEdge) {
                    throw IllegalStateException(
                        "Child drawer has absolute gravity ${if (isLeftEdgeDrawer) "LEFT" else "RIGHT"} but this ${"DrawerLayout"} already has a " +
                            "drawer view along that edge"
                    )
                }
                if (isLeftEdgeDrawer) {
                    hasDrawerOnLeftEdge = true
                } else {
                    hasDrawerOnRightEdge = true
                }
                // The minimum drawer margin plus the horizontal margins is reserved before lp.width is applied.
                val drawerWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        minDrawerMargin + lp.leftMargin + lp.rightMargin,
                        lp.width)
                val drawerHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                        lp.topMargin + lp.bottomMargin,
                        lp.height)
                // At density 3 the reserved margin is (64×3 + 0.5).toInt() = 192. A drawer with
                // MATCH_PARENT width in a 1080-wide layout, with no horizontal margins, is
                // therefore measured at exactly 888, leaving 192 pixels uncovered. Its height is
                // the layout height minus its vertical margins.
                child.measure(drawerWidthSpec, drawerHeightSpec)
            } else {
                // Reached by a child whose gravity is set but has no LEFT or RIGHT bit, such as
                // TOP alone.
                throw IllegalStateException("Child " + child + " at index " + i +
                        " does not have a valid layout_gravity - must be Gravity.LEFT, " +
                        "Gravity.RIGHT or Gravity.NO_GRAVITY")
            }
        }
    }
}
