/*
 * Shows the ad gate on the RecycleDialog base; the caller sets a Listener before showing it. Each
 * of the two buttons dismisses the dialog first and then reports the choice.
 */
package app.agreement.core.core.core.core

import android.app.Activity
import android.widget.TextView
import app.ui.dialog.RecycleDialog
import com.pelbevik.tools.ldxzj.R

/** The ad gate: watch an ad to go on (onClick), or close it (onClose). */
class AgreementDialog(activity: Activity) : RecycleDialog(activity) {
    interface Listener {
        fun onClose()
        fun onClick()
    }

    private var listener: Listener? = null

    fun setListener(listener: Listener) {
        this.listener = listener
    }

    override fun getLayoutRes(): Int = R.layout.dialog_ad_gate

    override fun getDimAmount(): Float = 0.8f

    override fun initView() {
        // Not cancelable, so back or an outside tap cannot close it; the only way out is one of
        // the two buttons.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_watch).setOnClickListener {
            dismiss()
            listener?.onClick()
        }
        findViewById<TextView>(R.id.tv_close).setOnClickListener {
            dismiss()
            listener?.onClose()
        }
    }
}
