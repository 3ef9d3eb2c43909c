// Stand-in for the maker's ad library (LuckWork): shows no ad. A full-screen ad "shows" and
// "closes" at once (after delayMs, 0 unless a test sets it), called back on the main thread as
// the real library would; native ads leave their container empty.
package com.androidx.provider.luck

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.androidx.basis.BasisEntry
import com.androidx.provider.callback.ResourceCallback

object LuckWork {
    /** Whether a full-screen ad fills; a test may turn it off to see the callers' fallbacks. */
    @JvmStatic var fills = true

    /** How long a full-screen ad takes to load; a test may set it to see a late ad. */
    @JvmStatic var delayMs = 0L

    private val main = Handler(Looper.getMainLooper())

    @JvmStatic
    fun loadV(activity: Activity, entry: BasisEntry, show: Boolean, callback: ResourceCallback) = play(callback)

    @JvmStatic
    fun loadS(activity: Activity, entry: BasisEntry, container: ViewGroup, show: Boolean, callback: ResourceCallback) = play(callback)

    @JvmStatic
    fun loadN(activity: Activity, entry: BasisEntry, container: ViewGroup, show: Boolean, screen: Int) {}

    private fun play(callback: ResourceCallback) {
        if (!fills) return
        main.postDelayed({
            callback.onShow()
            callback.onClose()
        }, delayMs)
    }
}
