/*
 * Cycles the capture mode from single to 5-shot to 10-shot burst and back, one step per call. The
 * current step is read from activity.targetRotation, and the new value goes to setBurstMode. Each
 * step also swaps the icon on tv_burst_mode and shows or hides the burst hint and the three
 * single-shot views. After any step, either the hint or the single-shot views are showing.
 */
package com.bramerel.camera.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R
import kotlin.jvm.functions.Function0

/** 根据当前的连拍模式进行拍照切换的方法 */
internal class BurstModeAction(private val activity: CameraActivity) : Function0<Unit> {
    override fun invoke() {
        // The next mode comes from targetRotation, not from a burst field. A value other than 1, 5
        // or 10 matches no branch, and the call changes nothing.
        when (activity.targetRotation) {
            1 -> {
                activity.setBurstMode(5)
                // Flash is refreshed only when entering a burst mode; the step back to 1 skips it.
                activity.invokeUpdateFlash()
                val drawable = activity.resources.getDrawable(2131492952, null)
                // setCompoundDrawables draws with the drawable's own bounds, so these must be set
                // first or the icon will not appear.
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                activity.findViewById<TextView>(R.id.tv_burst_mode).setCompoundDrawables(null, drawable, null, null)
                activity.findViewById<LinearLayout>(R.id.ll_burst_hint).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_burst_hint).text = "5张连拍模式"
                activity.findViewById<LinearLayout>(R.id.ll_single_tools).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_single_settings).visibility = View.GONE
                activity.findViewById<FrameLayout>(R.id.fl_single_panel).visibility = View.GONE
            }
            5 -> {
                activity.setBurstMode(10)
                activity.invokeUpdateFlash()
                val drawable = activity.resources.getDrawable(2131492954, null)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                activity.findViewById<TextView>(R.id.tv_burst_mode).setCompoundDrawables(null, drawable, null, null)
                activity.findViewById<LinearLayout>(R.id.ll_burst_hint).visibility = View.VISIBLE
                activity.findViewById<TextView>(R.id.tv_burst_hint).text = "10张连拍模式"
                activity.findViewById<LinearLayout>(R.id.ll_single_tools).visibility = View.GONE
                activity.findViewById<LinearLayout>(R.id.ll_single_settings).visibility = View.GONE
                activity.findViewById<FrameLayout>(R.id.fl_single_panel).visibility = View.GONE
            }
            10 -> {
                activity.setBurstMode(1)
                val drawable = activity.resources.getDrawable(2131492881, null)
                drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
                activity.findViewById<TextView>(R.id.tv_burst_mode).setCompoundDrawables(null, drawable, null, null)
                // Going back to single mode clears the hint text as well as hiding it. It also
                // restores the three single-shot views that the burst branches hid.
                activity.findViewById<LinearLayout>(R.id.ll_burst_hint).visibility = View.GONE
                activity.findViewById<TextView>(R.id.tv_burst_hint).text = ""
                activity.findViewById<LinearLayout>(R.id.ll_single_tools).visibility = View.VISIBLE
                activity.findViewById<LinearLayout>(R.id.ll_single_settings).visibility = View.VISIBLE
                activity.findViewById<FrameLayout>(R.id.fl_single_panel).visibility = View.VISIBLE
            }
        }
    }
}
