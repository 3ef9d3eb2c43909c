/*
 * Checks MainActivity's three bottom tabs and its double-back exit. Tab clicks hide and show
 * fragments in one container instead of replacing them, so each page is created once and reused.
 * Back exits only when pressed twice within two seconds.
 */
package com.app.ui

import android.view.View
import android.widget.TextView
import com.app.page.dustbin.DustbinFragment
import com.app.ui.thirdtab.ThirdTabFragment
import com.pelbevik.tools.ldxzj.R
import com.prisanex.app.ui.WallpaperCategoryFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    private val tabs = listOf(R.id.yxskdp_yyiwn, R.id.uamptiq, R.id.caoo)

    /**
     * Only fragments placed in the tab container count as pages.
     */
    private fun pages() = activity.supportFragmentManager.fragments.filter { it.id == R.id.zwelyn_pfax }

    private fun shown() = pages().filter { !it.isHidden }.map { it.javaClass }

    private fun selected() = tabs.filter { activity.findViewById<View>(it).isSelected }

    @Test
    fun tabsShowOneFragmentAndSelectOneTab() {
        assertEquals(listOf(WallpaperCategoryFragment::class.java), shown())
        assertEquals(listOf(R.id.yxskdp_yyiwn), selected())
        activity.findViewById<View>(R.id.uamptiq).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(DustbinFragment::class.java), shown())
        assertEquals(listOf(R.id.uamptiq), selected())
        activity.findViewById<View>(R.id.caoo).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf(ThirdTabFragment::class.java), shown())
        val dustbin = pages().first { it is DustbinFragment }
        activity.findViewById<View>(R.id.uamptiq).performClick()
        ShadowLooper.idleMainLooper()
        // Returning to the second tab shows the same DustbinFragment instance, and only three
        // pages ever exist.
        assertTrue(dustbin === pages().first { !it.isHidden })
        assertEquals(3, pages().size)
        // With the second tab selected, these two labels take these colours.
        assertEquals(activity.getColor(R.color.zjue), activity.findViewById<TextView>(R.id.cjxou_oums).currentTextColor)
        assertEquals(activity.getColor(R.color.ihq), activity.findViewById<TextView>(R.id.gdpt).currentTextColor)
    }

    @Test
    fun backTwiceWithinTwoSecondsLeaves() {
        activity.onBackPressed()
        assertEquals("请再按一次退出程序", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        // the app reads the wall clock
        Thread.sleep(2100)
        // After 2.1 s the first press has expired, so this press only starts a new window.
        activity.onBackPressed()
        assertFalse(activity.isFinishing)
        activity.onBackPressed()
        // The third press comes within two seconds of the second and finishes the activity.
        assertTrue(activity.isFinishing)
    }
}
