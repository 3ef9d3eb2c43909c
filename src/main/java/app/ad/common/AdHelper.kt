/*
 * Forwards the app's ad calls to the Activity extensions showNativeAd and showAgreementDialog, so
 * callers depend only on these names; nothing here holds state or needs an order of calls.
 */
package app.ad.common

import android.app.Activity
import android.view.ViewGroup
import app.util.core.showAgreementDialog
import app.util.core.showNativeAd

/** The app's ad helpers: each hands on to PermissionUtils' ad gate and native-ad container. */
object AdHelper {
    @JvmStatic
    fun showNativeAd(activity: Activity, container: ViewGroup, screen: Int) = activity.showNativeAd(container, screen)

    /**
     * Uses the same native-ad extension as showNativeAd, but passes no screen argument.
     */
    @JvmStatic
    fun showBanner(activity: Activity, container: ViewGroup) = activity.showNativeAd(container)

    /** Preloading belongs to the ad library, which loads on demand: nothing to do ahead. */
    @JvmStatic
    fun preloadAd(activity: Activity, show: Boolean) {}

    /** Runs the block after the ad gate (at once when ads are off). */
    @JvmStatic
    fun showInterstitialAd(activity: Activity, block: () -> Unit) = activity.showAgreementDialog(onAgreed = block)
}
