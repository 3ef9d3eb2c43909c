/*
 * Switches between the two capture modes by flipping the activity's initialized flag, then
 * rebuilds the controls for the new mode. It ends with refreshLayout. In both directions it first
 * drops burst back to 1, with the same icon and cleared hint that BurstModeAction uses when it
 * leaves burst.
 */
package com.bramerel.camera.ui

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R
import kotlin.jvm.functions.Function0

/** 切换拍摄模式，重置连拍并更新界面 */
internal class ToggleModeAction(private val activity: CameraActivity) : Function0<Unit> {
    override fun invoke() {
        // The flag is flipped before anything else, so the isInitialized() check below reads the
        // new mode.
        activity.setInitialized(!activity.isInitialized())
        // Burst is reset in both directions, so a switch never keeps a 5 or 10 burst from before.
        activity.setBurstMode(1)
        val drawable = activity.resources.getDrawable(2131492881, null)
        drawable.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        activity.findViewById<TextView>(R.id.tv_burst_mode).setCompoundDrawables(null, drawable, null, null)
        activity.findViewById<LinearLayout>(R.id.ll_burst_hint).visibility = View.GONE
        activity.findViewById<TextView>(R.id.tv_burst_hint).text = ""

        // When the flag is now true, rotation is set to 1. The burst button and the single-shot
        // views are hidden, and the alternate-mode text and image are shown.
        if (activity.isInitialized()) {
            activity.setCurrentRotation(1)
            val update = activity.resources.getDrawable(2131492985, null)
            update.setBounds(0, 0, update.minimumWidth, update.minimumHeight)
            activity.findViewById<TextView>(R.id.tv_mode_switch).setCompoundDrawables(null, update, null, null)
            activity.findViewById<TextView>(R.id.tv_burst_mode).visibility = View.GONE
            val cam = activity.resources.getDrawable(2131492981, null)
            cam.setBounds(0, 0, cam.minimumWidth, cam.minimumHeight)
            activity.findViewById<TextView>(R.id.tv_alt_mode).setCompoundDrawables(null, cam, null, null)
            activity.findViewById<TextView>(R.id.tv_alt_mode).visibility = View.VISIBLE
            activity.findViewById<ImageView>(R.id.iv_alt_mode).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.ll_single_tools).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.ll_single_settings).visibility = View.GONE
            activity.findViewById<FrameLayout>(R.id.fl_single_panel).visibility = View.GONE
        } else {
            // When the flag is now false, rotation is set to 0 and the visibility changes of the
            // true branch are reversed. Drawable 2131492981 goes on tv_mode_switch here instead of
            // on tv_alt_mode.
            activity.setCurrentRotation(0)
            val cam = activity.resources.getDrawable(2131492981, null)
            cam.setBounds(0, 0, cam.minimumWidth, cam.minimumHeight)
            activity.findViewById<TextView>(R.id.tv_mode_switch).setCompoundDrawables(null, cam, null, null)

            activity.findViewById<TextView>(R.id.tv_burst_mode).visibility = View.VISIBLE
            activity.findViewById<TextView>(R.id.tv_alt_mode).visibility = View.GONE
            activity.findViewById<ImageView>(R.id.iv_alt_mode).visibility = View.GONE
            activity.findViewById<LinearLayout>(R.id.ll_single_tools).visibility = View.VISIBLE
            activity.findViewById<LinearLayout>(R.id.ll_single_settings).visibility = View.VISIBLE
            activity.findViewById<FrameLayout>(R.id.fl_single_panel).visibility = View.VISIBLE
        }

        // Called once after either branch, when every view change above has been made.
        activity.refreshLayout()
    }
}
