/*
 * Shows a confirmation dialog with a native ad loaded into its frame when created. The confirm
 * button notifies the optional callback and then dismisses. The close button first asks AdHelper
 * to show an interstitial ad and dismisses from inside that ad's completion lambda.
 */
package app.ui.common.dustbin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R
import app.widget.common.RecycleDialog
import app.ad.common.AdHelper

/**
 * hostContext is cast to Activity on create and on close, so a non-Activity context throws
 * ClassCastException there.
 */
class MinorModeConfirmDialog(private val hostContext: Context) : RecycleDialog(hostContext) {
    interface ConfirmListener {
        fun onConfirm()
    }

    /**
     * May stay null, in which case confirm only dismisses.
     */
    var callback: ConfirmListener? = null

    override fun getLayoutId(): Int {
        return R.layout.ojhzp_orsjyw
    }

    override fun getDialogView(): Nothing? {
        return null
    }

    private fun onConfirmClick(view: View) {
        // The listener runs before dismiss().
        callback?.onConfirm()
        dismiss()
    }

    // The dialog is dismissed only once the helper calls back
    private fun onCloseClick(view: View) {
        AdHelper.showInterstitialAd(hostContext as Activity) {
            dismiss()
        }
    }

    @SuppressLint("SetTextI18n")
    override fun onCreate() {
        AdHelper.showNativeAd(hostContext as Activity, findViewById<FrameLayout>(R.id.bztj_cqxzyur), 1)
        findViewById<TextView>(R.id.gbxo).setOnClickListener {
            onConfirmClick(it)
        }
        findViewById<TextView>(R.id.xpfrfm).setOnClickListener {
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
