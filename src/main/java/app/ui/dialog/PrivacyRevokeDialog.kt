/*
 * Asks the user to confirm revoking consent to the privacy policy and user agreement. The
 * explanation is built with SpanBuilder so the app name from resources appears three times within
 * fixed text. Confirm calls an optional listener and then dismisses, while cancel only dismisses.
 * The layout, the 0.8 dim and the missing animations come from the RecycleDialog overrides.
 */
package app.ui.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.widget.FrameLayout
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R
import com.util.span.SpanBuilder
import app.utils.ext.setSafeClickListener
import app.util.core.showNativeAd

class PrivacyRevokeDialog(val activity: Activity) : RecycleDialog(activity) {
    override fun getLayoutRes(): Int = R.layout.dialog_revoke

    override fun getEnterAnimator(): AnimatorSet? = null

    override fun getExitAnimator(): AnimatorSet? = null

    override fun getDimAmount(): Float = 0.8f

    private var onClickListen: ConfirmListener? = null

    fun getOnClickListen(): ConfirmListener? = onClickListen

    fun setOnClickListen(onClickListen: ConfirmListener) {
        this.onClickListen = onClickListen
    }

    override fun initView() {

        activity.showNativeAd(findViewById<FrameLayout>(R.id.root_ad_container), 1)

        findViewById<TextView>(R.id.tv_confirm).setSafeClickListener {
            // With no listener set the tap only closes the dialog, since nothing else in this
            // class acts on confirmation.
            this.getOnClickListen()?.run { this.onConfirm() }
            dismiss()
        }


        findViewById<TextView>(R.id.tv_cancel).setSafeClickListener {
            dismiss()
        }

        // The app name is inserted between the text parts
        val spanBuilder = SpanBuilder.with(findViewById<TextView>(R.id.tv_content))
        spanBuilder.append("撤销同意隐私政策及用户协议后，将清空当前所有信息并退出应用。如果您撤回对")
        spanBuilder.append(context.getString(com.qq.e.R.string.app_name))
        spanBuilder.append("隐私政策的同意，我们将会停止收集您的个人信息，并按照法律规定删除应用所收集的个人信息，但其他法律法规对于个人信息保存期限有明确规定的除外。因为")
        spanBuilder.append(context.getString(com.qq.e.R.string.app_name))
        spanBuilder.append("服务的提供依赖于必要的个人信息收集，如您撤销同意，则视为您不同意我们继续向您提供")
        spanBuilder.append(context.getString(com.qq.e.R.string.app_name))
        spanBuilder.append("的服务。确定撤销?")
        // create comes after all seven appends, which run in reading order: text, name, text,
        // name, text, name, text.
        spanBuilder.create()



    }

    fun interface ConfirmListener{
        fun onConfirm();
    }
}
