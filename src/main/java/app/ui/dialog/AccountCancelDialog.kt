/*
 * Shows an account cancellation confirmation, filling one layout with one of two wordings picked
 * by type. It passes the confirm tap to an optional ConfirmListener. The RecycleDialog overrides
 * supply the layout, a 0.8 dim and no enter or exit animation.
 */
package app.ui.dialog

import android.animation.AnimatorSet
import android.app.Activity
import android.text.Html
import android.widget.FrameLayout
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R
import app.utils.ext.setSafeClickListener
import app.util.core.showNativeAd

class AccountCancelDialog(val activity: Activity,private var type:Int) : RecycleDialog(activity) {
    override fun getLayoutRes(): Int = R.layout.dialog_account_cancellation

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

        // Only type 1 gives the "确定" button and red deletion warning; any other value, such as 0
        // or 2, falls to the "注销" wording.
        if(type==1){
            findViewById<TextView>(R.id.tv_confirm).setText("确定")
            findViewById<TextView>(R.id.tv_content).setText(
                Html.fromHtml("我们将<font color=\"#FF3E3E\">彻底删除你的相关信息</font>，一旦删除将不可恢复，请确认是否注销")
            )
        }else{
            findViewById<TextView>(R.id.tv_confirm).setText("注销")
            findViewById<TextView>(R.id.tv_content).setText(
                Html.fromHtml("注销账号是<font color=\"#FF3E3E\">不可恢复的操作，</font>操作之前请确认与账号相关的服务均可进行妥善处理")
            )
        }

        findViewById<TextView>(R.id.tv_confirm).setSafeClickListener {
            // The listener is optional: with none set the tap only dismisses, and when one is set
            // onConfirm runs before dismiss is called.
            this.getOnClickListen()?.run { this.onConfirm() }
            dismiss()
        }


        findViewById<TextView>(R.id.tv_cancel).setSafeClickListener {
            dismiss()
        }


    }

    /**
     * Being a fun interface, it lets callers pass a lambda straight to setOnClickListen.
     */
    fun interface ConfirmListener{
        fun onConfirm();
    }
}
