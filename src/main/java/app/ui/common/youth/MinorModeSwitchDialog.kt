/*
 * Asks the user to confirm switching a mode. The constructor flag picks the prompt text. A native
 * ad is loaded into the dialog's frame when it is created. Confirm notifies the optional callback
 * and then dismisses. Close just dismisses, with no callback and no interstitial ad.
 */
package app.ui.common.youth

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R
import app.ad.common.AdHelper
import app.widget.common.RecycleDialog

/**
 * enabled set to true shows the prompt for turning the mode off, and false shows the one for
 * turning it on.
 */
class MinorModeSwitchDialog(private val hostContext: Context, private val enabled: Boolean) : RecycleDialog(hostContext) {
    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * If left null, confirm behaves like close, apart from the order of calls.
     */
    var callback: ConfirmListener? = null

    override fun getLayoutId(): Int {
        return R.layout.lxohpze_yrsh
    }

    override fun getDialogView(): Nothing? {
        return null
    }

    private fun onConfirmClick(view: View) {
        callback?.onConfirm()
        dismiss()
    }

    private fun onCloseClick(view: View) {
        // Dismisses right away without notifying the callback, so closing counts as declining.
        dismiss()
    }

    override fun onCreate() {
        // Throws ClassCastException if hostContext is not an Activity.
        AdHelper.showNativeAd(hostContext as Activity, findViewById<FrameLayout>(R.id.ohpze), 1)
        if (enabled) {
            findViewById<TextView>(R.id.pciv_gean).text = "确认关闭青少年模式吗？"
        } else {
            findViewById<TextView>(R.id.pciv_gean).text = "确认开启青少年模式吗？"
        }
        findViewById<TextView>(R.id.rxiegw_sdsjlm).setOnClickListener {
            onConfirmClick(it)
        }
        findViewById<TextView>(R.id.baxn_mdbscq).setOnClickListener {
            onCloseClick(it)
        }
    }

    override fun getDimAmount(): Float {
        return 0.8f
    }

    override fun getAnimationStyle(): Nothing? {
        return null
    }
}
