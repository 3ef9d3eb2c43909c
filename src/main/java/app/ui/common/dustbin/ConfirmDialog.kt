/*
 * Shows a dimmed dialog with a native ad placed in one frame. Tapping the view R.id.gbxo calls the
 * optional listener and then dismisses. No enter or exit animators are supplied, so BaseDialog
 * gets null for both.
 */
package app.ui.common.dustbin

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R
import app.base.common.BaseDialog
import app.ad.common.AdHelper

class ConfirmDialog(private val context: Context): BaseDialog(context){

    /**
     * Optional; when it is null, the tap only dismisses the dialog.
     */
    var listener:OnConfirmListener?=null
    interface OnConfirmListener{
        fun onConfirm()
    }

    override fun layoutResId(): Int {
        return R.layout.ldxphz_ffrxut
    }

    @SuppressLint("SetTextI18n")
    override fun initViews() {
        AdHelper.showNativeAd(context as Activity,findViewById<FrameLayout>(R.id.bztj_cqxzyur),1)
        findViewById<TextView>(R.id.gbxo).setOnClickListener {
            listener?.onConfirm()
            dismiss()
        }
    }

    override fun exitAnimator(): Nothing? {
        return null
    }

    override fun dimAmount(): Float {
        return 0.8f
    }

    override fun enterAnimator(): Nothing? {
        return null
    }


}
