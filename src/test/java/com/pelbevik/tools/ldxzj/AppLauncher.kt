/*
 * Runs the app's first launch end to end as a manual run and prints what it reaches. texts walks a
 * view tree depth first and collects the visible non-blank texts. show prints them for a screen
 * and an optional dialog. runFor keeps the main looper and background threads going until a
 * condition holds. start chains these: the splash, the consent tap, the wait for the next screen's
 * intent and keys, the printed values, then the next screen.
 */
package com.pelbevik.tools.ldxzj

import android.app.Activity
import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.util.common.DustbinPrefs
import com.pelbevik.tools.ldxzj.ui.splash.SplashActivityZs
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The start (tools/start.sh): Robolectric plays the Android host. Launches the app at its splash
 * screen, taps 同意 on the consent dialog as a user would, lets the splash's timers and network
 * calls run, and prints each screen reached with its visible texts. Not one of the tests.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {
    /**
     * A view that is not VISIBLE returns before its children are read, so a hidden container hides
     * its whole subtree. Buttons and edit boxes are TextViews, so their text is collected too.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView -> listOfNotNull(view.text?.toString()?.takeIf { it.isNotBlank() })
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun show(activity: Activity, dialog: Dialog? = null) {
        println("== screen: ${activity.javaClass.simpleName}  ${texts(activity.window.decorView)}")
        if (dialog != null) println("== dialog: ${dialog.javaClass.simpleName}  ${texts(dialog.window!!.decorView)}")
    }

    /**
     * Each round sleeps 100 ms of real time, so background network threads can progress, and
     * advances the looper clock by the same 100 ms. runFor(15) allows at most 150 rounds, about 15
     * s of each.
     */
    private fun runFor(seconds: Int, done: () -> Boolean) {
        repeat(seconds * 10) {
            if (done()) return
            Thread.sleep(100)
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
        }
    }

    @Test
    fun start() {
        val splash = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()
        val consent = ShadowDialog.getLatestDialog()
        show(splash, consent)
        println("== tap: 同意")
        consent.findViewById<TextView>(R.id.tv_privacy_agree).performClick()
        var next = shadowOf(splash).nextStartedActivity
        // nextStartedActivity removes the intent it returns, so the first non-null one is kept in
        // next instead of being asked for again.
        runFor(15) { next = next ?: shadowOf(splash).nextStartedActivity; next != null && DustbinPrefs.getString("appkey").isNotEmpty() }
        println("== agreement URLs: " + listOf("user_agreement", "privacy_agreement", "sdk_list_agreement", "detailed_list_agreement")
            .associateWith { DustbinPrefs.getString(it) })
        println("== account keys: appkey=${DustbinPrefs.getString("appkey")} callshow_appkey=${DustbinPrefs.getString("callshow_appkey")}")
        val main = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
        ShadowLooper.idleMainLooper()
        show(main)
    }
}
