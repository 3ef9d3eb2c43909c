/*
 * Checks how DustbinRepository orders and clears items, and what it leaves in the prefs it stores
 * in.
 */
package app.ui.common.dustbin

import app.util.common.DustbinPrefs
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DustbinRepositoryTest {
    @Test
    fun addReplacesByIdNewestFirstAndClearEmpties() {
        DustbinRepository.addItem(DustbinItem(1, "a"))
        DustbinRepository.addItem(DustbinItem(2, "b"))
        DustbinRepository.addItem(DustbinItem(3, "c"))
        // Adding id 2 again replaces b with b2 and moves it to the front: ids 1, 2, 3 stored
        // newest first read 3, 2, 1, then become 2, 3, 1.
        DustbinRepository.addItem(DustbinItem(2, "b2"))
        assertEquals(listOf(2 to "b2", 3 to "c", 1 to "a"), DustbinRepository.loadItems().map { it.id to it.text })
        DustbinRepository.clear()
        assertEquals(0, DustbinRepository.loadItems().size)
        assertEquals("", DustbinPrefs.getString("dustbin"))
    }
}
