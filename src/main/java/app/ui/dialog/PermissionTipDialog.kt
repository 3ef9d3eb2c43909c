/*
 * Tells the user that a permission is unavailable and which settings path enables it. It picks the
 * title and description from permissionType. The settings path embeds the app name, read through
 * the stored context when initView runs. Each button first notifies an optional two-method
 * ConfirmListener and then dismisses the dialog.
 */
package app.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.widget.FrameLayout
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R
import app.util.core.showNativeAd

class PermissionTipDialog(context: Context, private var permissionType: Int) :
    RecycleDialog(context) {
    private val layoutRes = R.layout.dialog_permission_tip

    /**
     * initView uses this context both for resources and for a cast to Activity to show the ad, so
     * the context passed in must be an Activity.
     */
    private var ctx: Context? = context

    override fun getLayoutRes(): Int = layoutRes

    override fun getEnterAnimator(): Nothing? = null

    override fun getDimAmount(): Float = 0.8f

    private var onClickListen: ConfirmListener? = null

    override fun getExitAnimator(): Nothing? = null

    fun setOnClickListen(listen: ConfirmListener?) {
        this.onClickListen = listen
    }

    @SuppressLint("SetTextI18n")
    override fun initView() {
        (ctx as Activity).showNativeAd(findViewById<FrameLayout>(R.id.root_ad_container), 1)

        // Types 2, 3 and 4 cover camera, location and SMS, and 1 and 5 share the storage text. Any
        // other value sets nothing, so the layout's own title and description stay.
        when (permissionType) {
            2 -> {
                findViewById<TextView>(R.id.tv_dialog_title).setText("无法使用相机");

                findViewById<TextView>(R.id.tv_dialog_des).setText(
                    "在【设置】>【应用程序】>【${this.ctx?.resources?.getString(com.qq.e.R.string.app_name)}】>【权限】>【相机】中启用照相机"
                )
            }
            3 -> {
                findViewById<TextView>(R.id.tv_dialog_title).setText("无法使用位置权限");

                findViewById<TextView>(R.id.tv_dialog_des).setText(
                    "在【设置】>【应用程序】>【${this.ctx?.resources?.getString(com.qq.e.R.string.app_name)}】>【权限】>【位置】中启用位置权限"
                )
            }
            4 -> {
                findViewById<TextView>(R.id.tv_dialog_title).setText("无法使用发短信权限");

                findViewById<TextView>(R.id.tv_dialog_des).setText(
                    "在【设置】>【应用程序】>【${this.ctx?.resources?.getString(com.qq.e.R.string.app_name)}】>【权限】>【信息】> 启用发送短信"
                )
            }
            1,5 -> {
                findViewById<TextView>(R.id.tv_dialog_title).setText("无法使用存储权限");
                findViewById<TextView>(R.id.tv_dialog_des).setText(
                    "在【设置】>【应用程序】>【${this.ctx?.resources?.getString(com.qq.e.R.string.app_name)}】>【权限】>【存储】中启用存储权限"
                )

            }
            else -> {

            }
        }
        // tv_jump maps to onConfirm and tv_tip_cancel to cancel, and both use plain
        // setOnClickListener rather than setSafeClickListener.
        findViewById<TextView>(R.id.tv_jump).setOnClickListener() {
            this.onClickListen?.run { this.onConfirm() }
            dismiss()
        }
        findViewById<TextView>(R.id.tv_tip_cancel).setOnClickListener(){
            this.onClickListen?.run { this.cancel() }
            dismiss()
        }
    }


    /**
     * This is not a fun interface, so callers must implement both methods. This class calls cancel
     * only from the tv_tip_cancel button.
     */
    public interface ConfirmListener {
        fun onConfirm()
        fun cancel()
    }
}
