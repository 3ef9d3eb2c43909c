package core.ui.util

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import app.ad.common.AdHelper
import common.library.utils.StatusBarUtil

/** The dustbin's helpers: its ad steps go through the ad gate, its insets to the status bar. */
object UiUtils {
    @JvmStatic
    fun showConfirm(activity: Activity, block: () -> Unit) = AdHelper.showInterstitialAd(activity, block)

    @JvmStatic
    fun showPrompt(activity: Activity, block: () -> Unit) = AdHelper.showInterstitialAd(activity, block)

    @JvmStatic
    fun applyInsets(activity: Activity, view: View) = StatusBarUtil.applyInsets(activity, view)
}

object DustbinBanner {
    @JvmStatic
    fun setupBanner(activity: Activity, container: ViewGroup) = AdHelper.showBanner(activity, container)

    @JvmStatic
    fun setupRecycler(activity: Activity, show: Boolean) = AdHelper.preloadAd(activity, show)
}
