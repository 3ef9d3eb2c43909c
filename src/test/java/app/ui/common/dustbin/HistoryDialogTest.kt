/*
 * Drives HistoryDialog on a fresh FragmentActivity by typing into its edit field and clicking its
 * save or close view. It then checks what reaches DustbinRepository, the confirm listener and the
 * saved draft. Saving trims the text, refuses blank input, numbers notes from 1 and lists them
 * newest first; closing keeps the draft for the next dialog.
 */
package app.ui.common.dustbin

import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.util.common.DustbinPrefs
import com.pelbevik.tools.ldxzj.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class HistoryDialogTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    /**
     * Counts onConfirm calls across every dialog opened in one test.
     */
    private var confirmed = 0

    private fun open(): HistoryDialog = HistoryDialog(activity).apply {
        setOnConfirmListener(object : HistoryDialog.OnConfirmListener { override fun onConfirm() { confirmed++ } })
        show()
    }

    private fun HistoryDialog.type(text: String) = findViewById<EditText>(R.id.ivdszm_ldxxh).setText(text)

    private fun HistoryDialog.click(id: Int) {
        findViewById<TextView>(id).performClick()
        // a safe click lets one tap through per half second
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    @Test
    fun savesTrimmedNotesWithNextIdAndIgnoresBlank() {
        val first = open()
        first.type("   ")
        // Whitespace alone counts as blank: the dialog stays open and nothing is confirmed.
        first.click(R.id.wnlm)
        assertTrue(first.isShowing)
        assertEquals(0, confirmed)
        first.type("  one  ")
        first.click(R.id.wnlm)
        assertFalse(first.isShowing)
        // The second dialog's note gets the next id, 2.
        open().apply { type("two") }.click(R.id.wnlm)
        assertEquals(2, confirmed)
        assertEquals(listOf(2 to "two", 1 to "one"), DustbinRepository.loadItems().map { it.id to it.text })
        // After a save the draft key reads as empty, so the next dialog starts blank.
        assertEquals("", DustbinPrefs.getString("dustbin_history"))
    }

    @Test
    fun closeKeepsDraftAndShowsItsLength() {
        val dialog = open()
        dialog.type("draft note")
        // "draft note" has 10 characters, shown against the limit of 1000.
        assertEquals("10/1000", dialog.findViewById<TextView>(R.id.icmksd).text.toString())
        dialog.click(R.id.vnpl)
        assertFalse(dialog.isShowing)
        assertEquals(0, confirmed)
        assertTrue(DustbinRepository.loadItems().isEmpty())
        val again = open()
        assertEquals("draft note", again.findViewById<EditText>(R.id.ivdszm_ldxxh).text.toString())
        assertEquals("10/1000", again.findViewById<TextView>(R.id.icmksd).text.toString())
    }
}
