/*
 * Drags a view by shifting its margins by the raw pointer movement, clamped so the view stays
 * within widthRef by heightRef. ACTION_DOWN records the start point, and each ACTION_MOVE applies
 * the change since the previous event. Each new left and top margin is then reported to
 * activity.callback.
 */
package com.camera.app.ui

import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import kotlin.jvm.internal.Ref

// 拖动视图，限制在边界内
internal class CameraActivityTouchListener(
    private val widthRef: Ref.IntRef,
    private val heightRef: Ref.IntRef,
    private val activity: CameraActivity,
) : View.OnTouchListener {
    /**
     * Last raw screen position, updated on down and on every move so each delta is per event.
     */
    var lastRawX = 0
    var lastRawY = 0

    override fun onTouch(
        v: android.view.View,
        event: MotionEvent,
    ): Boolean {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                lastRawX = event.rawX.toInt()
                lastRawY = event.rawY.toInt()
            }

            MotionEvent.ACTION_MOVE -> {
                val dx = event.rawX.toInt() - lastRawX
                val dy = event.rawY.toInt() - lastRawY

                // This is updated before clamping, so movement past a bound is dropped, and
                // dragging back moves the view at once.
                lastRawX = event.rawX.toInt()
                lastRawY = event.rawY.toInt()

                val lp = v.layoutParams
                if (lp is ViewGroup.MarginLayoutParams) {
                    val params = lp
                    var left = params.leftMargin + dx
                    var top = params.topMargin + dy

                    // Example: width 1000, view 200 wide, leftMargin 750, dx 100 gives left 850,
                    // which is above 800, so the margin becomes 800.
                    if (left < 0) {
                        params.leftMargin = 0
                    } else if (left > widthRef.element - v.measuredWidth) {
                        params.leftMargin = widthRef.element - v.measuredWidth
                    } else {
                        params.leftMargin = left
                    }

                    if (top < 0) {
                        params.topMargin = 0
                    } else if (top > heightRef.element - v.measuredHeight) {
                        params.topMargin = heightRef.element - v.measuredHeight
                    } else {
                        params.topMargin = top
                    }

                    // activity.callback must be set whenever a drag happens, or !! throws.
                    activity.callback!!.onLeftChanged(params.leftMargin)
                    activity.callback!!.onTopChanged(params.topMargin)

                    // Assigning layoutParams again requests a layout, so the new margins take
                    // effect.
                    v.layoutParams = lp
                }
            }
        }
        // Consuming ACTION_DOWN keeps the following move events coming to this listener.
        return true
    }
}
