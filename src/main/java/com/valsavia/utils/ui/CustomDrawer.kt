package com.valsavia.utils.ui

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.WindowInsets

import a.a.a.a.c_2
import b.h.h.s
import b.k.a.b_2

/**
 * Measures its children as content views or drawer views, with at most one drawer per horizontal
 * edge; any other child throws.
 */
class CustomDrawer : b_2 {
    constructor(context: Context) : super(context, null, 0) {}
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {}
    constructor(
        context: Context,
        attrs: AttributeSet,
        defStyle: Int
    ) : super(context, attrs, defStyle) {
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var widthMeasureSpec = widthMeasureSpec
        var heightMeasureSpec = heightMeasureSpec
        // Both specs become EXACTLY with the parent's size, so the view takes that size even under
        // wrap_content or UNSPECIFIED parents, where the size may be 0.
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
        setMeasuredDimension(widthSize, heightSize)

        // Insets are only handled when F is non-null and s.j(this) holds.
        val applyInsets = F != null && s.j(this)
        val layoutDirection: Int = s.m(this)
        val childCount = childCount
        // Drawers seen so far; only one per edge is permitted.
        var hasDrawerOnLeftEdge = false
        var hasDrawerOnRightEdge = false
        for (i in 0 until childCount) {
            val child = getChildAt(i)
            // GONE children are neither measured nor counted against the one-drawer-per-edge rule.
            if (child.visibility == View.GONE) {
                continue
            }
            val lp = child.layoutParams as b_2.d_2
            if (applyInsets) {
                val cgrav = c_2.a(lp.a, layoutDirection)
                if (s.j(child)) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        var insets = F as WindowInsets?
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
                        // When s.j(child) holds, the adjusted insets are dispatched to the child;
                        // otherwise they become its margins below.
                        child.dispatchApplyWindowInsets(insets)
                    }
                } else {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT_WATCH) {
                        var insets = F as WindowInsets?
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
                        // Margins are overwritten with the inset values on every measure pass.
                        lp.leftMargin = insets!!.systemWindowInsetLeft
                        lp.topMargin = insets.systemWindowInsetTop
                        lp.rightMargin = insets.systemWindowInsetRight
                        lp.bottomMargin = insets.systemWindowInsetBottom
                    }
                }
            }
            if (h(child)) {
                // Content views get measured at exactly the layout's size.
                val drawerWidthSpec: Int
                val drawerHeightSpec: Int
                // A 1080 px wide layout with 24 px left and 0 px right margins measures its
                // content at exactly 1056 px.
                drawerWidthSpec = MeasureSpec.makeMeasureSpec(widthSize - lp.leftMargin - lp.rightMargin,
                        MeasureSpec.EXACTLY
                )
                drawerHeightSpec = MeasureSpec.makeMeasureSpec(heightSize - lp.topMargin - lp.bottomMargin,
                        MeasureSpec.EXACTLY)
                child.measure(drawerWidthSpec, drawerHeightSpec)
            } else if (j(child)) {
                // Drawer views: at most one on each horizontal edge.
                if (b_2.d) {
                    val elevation = s.i(child)
                    // The elevation is reset to f_3 only when b_2.d holds and the value differs.
                    if (elevation != f_3) {
                        s.a(child, f_3)
                    }
                }
                // Only horizontal gravity counts, and any value other than LEFT is treated as the
                // right edge.
                val childGravity = e(child) and Gravity.HORIZONTAL_GRAVITY_MASK
                val isLeftEdgeDrawer = childGravity == Gravity.LEFT
                if (isLeftEdgeDrawer && hasDrawerOnLeftEdge || !isLeftEdgeDrawer && hasDrawerOnRightEdge) {
                    throw IllegalStateException(
                        "Child drawer has absolute gravity ${b_2.e(childGravity)} but this ${"DrawerLayout"} already has a " +
                            "drawer view along that edge"
                    )
                }
                if (isLeftEdgeDrawer) {
                    hasDrawerOnLeftEdge = true
                } else {
                    hasDrawerOnRightEdge = true
                }
                // g plus the horizontal margins is reserved before lp.width is applied.
                val drawerWidthSpec = getChildMeasureSpec(widthMeasureSpec,
                        g + lp.leftMargin + lp.rightMargin,
                        lp.width)
                val drawerHeightSpec = getChildMeasureSpec(heightMeasureSpec,
                        lp.topMargin + lp.bottomMargin,
                        lp.height)
                child.measure(drawerWidthSpec, drawerHeightSpec)
            } else {
                throw IllegalStateException("Child " + child + " at index " + i +
                        " does not have a valid layout_gravity - must be Gravity.LEFT, " +
                        "Gravity.RIGHT or Gravity.NO_GRAVITY")
            }
        }
    }
}
