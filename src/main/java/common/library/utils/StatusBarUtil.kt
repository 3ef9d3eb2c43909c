package common.library.utils

import android.app.Activity
import android.view.View
import com.gyf.immersionbar.ImmersionBar

/** Status-bar helpers, handed on to ImmersionBar. */
object StatusBarUtil {
    /** Pads the view's top by the status bar's height, so a full-screen layout starts below it. */
    @JvmStatic
    fun setPaddingTop(activity: Activity, view: View) = ImmersionBar.setTitleBar(activity, view)

    /** Dark status-bar text and icons on a light screen when dark is true. */
    @JvmStatic
    fun setLightMode(activity: Activity, dark: Boolean) = ImmersionBar.with(activity).statusBarDarkFont(dark).init()
}
