/*
 * Throttles clicks. Each listener keeps its own last accepted time, and the ViewActions helpers
 * only adapt other listener shapes onto setSafeClickListener.
 */
package app.utils.ext

import android.os.SystemClock
import android.view.View

private const val CLICK_INTERVAL_MS = 500L

/** A click listener that lets through one click per half second, so a double tap acts once. */
fun View.setSafeClickListener(block: () -> Unit) {
    var last = 0L
    setOnClickListener {
        val now = SystemClock.elapsedRealtime()
        // elapsedRealtime ignores wall-clock changes. Clicks at 1000 and 1300 ms let only the
        // first through; a click at 1500 ms passes.
        if (last == 0L || now - last >= CLICK_INTERVAL_MS) {
            last = now
            block()
        }
    }
}

/** The app's click helpers, each a safe click listener. */
object ViewActions {
    interface OnClickListener {
        fun onClick()
    }

    @JvmStatic
    fun setOnClick(view: View, block: () -> Unit) = view.setSafeClickListener(block)

    @JvmStatic
    fun bindClick(view: View, listener: OnClickListener) = view.setSafeClickListener { listener.onClick() }
}
