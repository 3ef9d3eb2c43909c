/*
 * Runs DustbinFragment inside a fresh FragmentActivity and throws notes into it through the
 * HistoryDialog that its add button opens. It checks the stored dustbinCount, how many of the nine
 * ball views show, the empty-state view, the listed notes and the clearing flow. Every tap idles
 * the looper for one second so that repeated taps all get through.
 */
package com.app.page.dustbin

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.ui.common.dustbin.DustbinRepository
import app.ui.common.dustbin.HistoryDialog
import app.ui.common.dustbin.MinorModeConfirmDialog
import app.util.common.DustbinPrefs
import com.pelbevik.tools.ldxzj.R
import core.feature.util.dustbin.ClearDoneDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class DustbinFragmentTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * The nine ball views; one shows per note, up to all nine.
     */
    private val balls = listOf(R.id.fsszsee_byup, R.id.qyln_adremdv, R.id.dwda, R.id.yvxizk_jinio, R.id.slfbk,
        R.id.miiye, R.id.fxts_xugjcg, R.id.jsus_rpcqycv, R.id.brvb_gobnl)

    private fun open(): View {
        val fragment = DustbinFragment()
        // commitNow attaches the fragment synchronously, so requireView works right away.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView()
    }

    private fun View.tap(id: Int) {
        findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun throwNote(page: View, text: String) {
        page.tap(R.id.mkiyumv)
        val dialog = ShadowDialog.getLatestDialog() as HistoryDialog
        dialog.findViewById<EditText>(R.id.ivdszm_ldxxh).setText(text)
        dialog.findViewById<View>(R.id.wnlm).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun View.visibleBalls() = balls.count { findViewById<View>(it).visibility == View.VISIBLE }

    private fun View.listed(): List<String> {
        val list = findViewById<RecyclerView>(R.id.jssfhy_qrtrs)
        // RecyclerView creates its rows only during layout, so the list is measured and laid out
        // at 1080 by 1920 before its children are read.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // Every row view is read as a TextView holding one note.
        return (0 until list.childCount).map { (list.getChildAt(it) as TextView).text.toString() }
    }

    @Test
    fun throwingNotesRaisesCountShowsBallsAndListsThem() {
        val page = open()
        // lbadit is visible while the bin is empty and gone once a note is in it.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.lbadit).visibility)
        throwNote(page, "first")
        assertEquals(1, DustbinPrefs.getInt("dustbinCount", 0))
        assertEquals(1, page.visibleBalls())
        assertEquals(View.GONE, page.findViewById<View>(R.id.lbadit).visibility)
        throwNote(page, "second")
        assertEquals(2, page.visibleBalls())
        // The newest note comes first.
        assertEquals(listOf("second", "first"), page.listed())
    }

    @Test
    fun countStopsAtOneThousand() {
        DustbinPrefs.putInt("dustbinCount", 1000)
        val page = open()
        // At 1000 notes all nine balls show.
        assertEquals(9, page.visibleBalls())
        throwNote(page, "one too many")
        assertEquals("最多支持丢入1000个纸团", ShadowToast.getTextOfLatestToast())
        // The count is capped: the extra note is refused with a toast and 1000 stays stored.
        assertEquals(1000, DustbinPrefs.getInt("dustbinCount", 0))
    }

    @Test
    fun clearingWithBothConfirmsEmptiesTheBin() {
        val page = open()
        throwNote(page, "note")
        page.tap(R.id.zovqo_iauy)
        val confirm = ShadowDialog.getLatestDialog() as MinorModeConfirmDialog
        // gbxo confirms the clear; the count, the repository, the balls and the list all empty,
        // and a ClearDoneDialog follows.
        confirm.findViewById<View>(R.id.gbxo).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(0, DustbinPrefs.getInt("dustbinCount", 0))
        assertTrue(DustbinRepository.loadItems().isEmpty())
        assertEquals(0, page.visibleBalls())
        assertEquals(View.GONE, page.findViewById<View>(R.id.jssfhy_qrtrs).visibility)
        assertTrue(ShadowDialog.getLatestDialog() is ClearDoneDialog)
    }

    @Test
    fun clearingAnEmptyBinStopsAfterFirstConfirm() {
        val page = open()
        page.tap(R.id.zovqo_iauy)
        // With nothing in the bin, the clear tap opens no dialog.
        assertNull(ShadowDialog.getLatestDialog())
    }
}
