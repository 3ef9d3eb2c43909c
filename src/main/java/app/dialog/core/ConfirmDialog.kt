/*
 * Shows a permission explanation at the top of the screen. The permissionType given at
 * construction picks the title text, the body text and the icon. The window spans the screen width
 * and wraps its content.
 */
package app.dialog.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R

/**
 * 权限说明弹窗
 */
class ConfirmDialog(mContext: Context, var permissionType: Int) : Dialog(mContext) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_permission_explain)
        window!!.setBackgroundDrawable(ColorDrawable(Color.parseColor("#80000000")))
        // Width spans the screen and height wraps the content; the gravity below pins the window
        // to the top.
        window!!.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
        window!!.setGravity(Gravity.TOP)
        // Set after the translucent black drawable above, so the window ends with this transparent
        // one.
        window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * The text and icon are filled only after super.show(). The content view is set in onCreate,
     * which runs on the first show, so looking up these views any earlier finds nothing. Only
     * types 1, 2, 3 and 5 are handled; any other value keeps the layout's own text and icon.
     */
    override fun show() {
        super.show()
        // permissionType is a var, so each show() applies the texts for its current value. An
        // unhandled value keeps whatever an earlier show set: for example, after type 1 is shown
        // and the type then changes to 4, the type 1 texts stay.
        if (permissionType == 1) {
            findViewById<TextView>(R.id.cjke_vhyxvk).text = "修改桌面壁纸存储权限使用说明"
            findViewById<TextView>(R.id.pciv_gean).text = "用于更换桌面壁纸，需要您授权相应的权限"
            findViewById<ImageView>(R.id.anvr_fiqo).setImageResource(R.mipmap.ic_permission_wallpaper)
        } else if (permissionType == 2) {
            findViewById<TextView>(R.id.cjke_vhyxvk).text = "相机权限使用说明"
            findViewById<TextView>(R.id.pciv_gean).text = "用于拍摄图片和视频，请开启权限，方便您继续使用功能"
            findViewById<ImageView>(R.id.anvr_fiqo).setImageResource(R.mipmap.ic_permission_camera)
        } else if (permissionType == 3) {
            findViewById<TextView>(R.id.cjke_vhyxvk).text = "位置权限使用说明"
            findViewById<TextView>(R.id.pciv_gean).text = "基于您的位置信息提供打卡水印设置，请开启权限"
            findViewById<ImageView>(R.id.anvr_fiqo).setImageResource(R.mipmap.ic_permission_location)
        } else if (permissionType == 5) {
            findViewById<TextView>(R.id.cjke_vhyxvk).text = "存储权限使用说明"
            findViewById<TextView>(R.id.pciv_gean).text = "用于读取和写入相册内容，请开启权限"
            findViewById<ImageView>(R.id.anvr_fiqo).setImageResource(R.mipmap.ic_permission_storage)
        }
    }
}
