/*
 * Shows a dimmed notice whose close button only dismisses it. It reports nothing back, and back or
 * an outside tap can also cancel it.
 */
package core.feature.util.dustbin

import android.app.Activity
import android.widget.TextView
import app.ui.dialog.RecycleDialog
import com.pelbevik.tools.ldxzj.R

/** Tells that the dustbin was emptied. */
class ClearDoneDialog(activity: Activity) : RecycleDialog(activity) {
    override fun getLayoutRes(): Int = R.layout.dialog_clear_done

    override fun getDimAmount(): Float = 0.8f

    override fun initView() {
        findViewById<TextView>(R.id.tv_clear_close).setOnClickListener { dismiss() }
    }
}
