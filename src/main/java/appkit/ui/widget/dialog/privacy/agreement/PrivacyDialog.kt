/*
 * Shows the consent dialog and reports the user's choice to the Listener passed in. The private
 * constructor makes the companion's show the only way to open it.
 */
package appkit.ui.widget.dialog.privacy.agreement

import android.app.Activity
import android.widget.TextView
import app.ui.dialog.RecycleDialog
import com.pelbevik.tools.ldxzj.R

/** The first-launch consent to the user agreement and the privacy policy. */
class PrivacyDialog private constructor(activity: Activity, private val listener: Listener) : RecycleDialog(activity) {
    interface Listener {
        fun onAgree()
        fun onDisagree()
    }

    override fun getLayoutRes(): Int = R.layout.dialog_privacy

    override fun getDimAmount(): Float = 0.8f

    /**
     * 85% of the screen width: 918 pixels on a 1080-pixel-wide screen.
     */
    override fun getWidthRatio(): Float = 0.85f

    override fun initView() {
        // Not cancelable, so only agree or disagree closes the dialog, and each dismisses it
        // before calling the listener.
        setCancelable(false)
        findViewById<TextView>(R.id.tv_privacy_agree).setOnClickListener {
            dismiss()
            listener.onAgree()
        }
        findViewById<TextView>(R.id.tv_privacy_disagree).setOnClickListener {
            dismiss()
            listener.onDisagree()
        }
    }

    companion object {
        @JvmStatic
        fun show(activity: Activity, listener: Listener) = PrivacyDialog(activity, listener).show()
    }
}
