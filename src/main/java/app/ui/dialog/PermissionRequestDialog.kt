package app.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R
import com.qq.e.R as AdR
import app.ad.common.AdHelper

/**
 * 权限请求弹框
 */
class PermissionRequestDialog(
    private val context: Context,
    var permissionType: Int
) :
    RecycleDialog(context) {
    private val layoutId = R.layout.dialog_permission_request

    override fun getLayoutId(): Int {
        return layoutId
    }

    override fun getHeaderView(): Void? {
        return null
    }

    override fun getWidthRatio(): Float {
        return 0.8f
    }

    override fun getFooterView(): Void? {
        return null
    }

    override fun setupViews() {
        // The context must be an Activity, since the cast throws ClassCastException otherwise; the
        // ad goes into the FrameLayout before the message text is chosen.
        AdHelper.showNativeAd(context as Activity, findViewById<FrameLayout>(R.id.bztj_cqxzyur), 1)
        // Only types 1, 2, 3 and 5 set a message, so any other value, such as 4, leaves whatever
        // text the layout itself gives.
        if (permissionType == 1) {
            findViewById<TextView>(R.id.pciv_gean).text = "“" + context.resources?.getString(AdR.string.app_name) + "”请求访问您的照片与音视频，用于用户来电视频、铃声的播放和显示"
        } else if (permissionType == 2) {
            findViewById<TextView>(R.id.pciv_gean).text = "需要访问您的“相机权限”，才能拍摄图片和视频，请开启权限，方便您继续使用功能"
        } else if (permissionType == 3) {
            findViewById<TextView>(R.id.pciv_gean).text = "需要访问您的“定位权限”，基于您的位置信息提供打卡水印设置，请开启权限"
        } else if (permissionType == 5) {
            findViewById<TextView>(R.id.pciv_gean).text = "需要访问您的“存储权限”，用于读取和写入相册内容，请开启权限"
        }
        findViewById<TextView>(R.id.gbxo).setOnClickListener { onConfirmClick(it) }
        findViewById<TextView>(R.id.xpfrfm).setOnClickListener { onCancelClick(it) }
    }

    /**
     * Left null, confirming still dismisses the dialog but notifies nobody.
     */
    var callback: Callback? = null

    /**
     * The callback runs before dismiss(), so it fires while the dialog is still showing.
     */
    fun onConfirmClick(view: View) {
        callback?.onConfirm()
        dismiss()
    }

    /**
     * Cancelling only dismisses, and the callback is never told.
     */
    fun onCancelClick(view: View) {
        dismiss()
    }

    /**
     * Only confirmation is reported, so a caller cannot tell a cancel apart from the dialog simply
     * closing.
     */
    interface Callback {
        fun onConfirm()
    }
}
