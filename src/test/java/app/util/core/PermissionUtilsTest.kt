/*
 * Tests the checkPermission and showAgreementDialog functions on a fresh FragmentActivity.
 * checkPermission runs its block at once if access is already granted. Otherwise it shows an
 * explanation dialog beside the system request and runs the block on grant; on refusal it swaps to
 * a tip dialog that opens app settings. Code 5 asks for all-files access through settings instead.
 * showAgreementDialog runs its block at once while both BasisTask switches are off. Otherwise
 * close runs it, and watching an ad runs it when the ad closes or after a 10-second fallback,
 * never twice.
 */
package app.util.core

import android.Manifest
import android.app.AppOpsManager
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dialog.core.ConfirmDialog
import app.ui.dialog.PermissionRequestDialog
import app.ui.dialog.PermissionTipDialog
import com.androidx.basis.BasisTask
import com.androidx.provider.luck.LuckWork
import com.pelbevik.tools.ldxzj.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowEnvironment
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class PermissionUtilsTest {
    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private var ran = 0

    /**
     * These switches and the LuckWork fields live on shared objects, so after every test they are
     * reset to ads off, ads filling and no delay.
     */
    @After
    fun adsOff() {
        BasisTask.totalOnoff = false
        BasisTask.insideOnoff = false
        LuckWork.fills = true
        LuckWork.delayMs = 0
    }

    @Test
    fun grantedRunsAtOnce() {
        // Granting in the shadow application makes the real permission check pass.
        shadowOf(activity.application).grantPermissions(*storagePermissions)
        activity.checkPermission(1, storagePermissions) { ran++ }
        assertEquals(1, ran)
        // The granted path shows no dialog at all.
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun refusedShowsExplanationThenTipLeadingToAppSettings() {
        activity.checkPermission(2, arrayOf(Manifest.permission.CAMERA)) { ran++ }
        val explain = ShadowDialog.getLatestDialog()
        assertTrue(explain is ConfirmDialog && explain.isShowing)
        assertEquals("相机权限使用说明", explain.findViewById<TextView>(R.id.cjke_vhyxvk).text.toString())
        // The request the activity sent to the system; its code and names are fed back as the
        // result.
        val asked = shadowOf(activity).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.CAMERA), asked.requestedPermissions.toList())
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_DENIED))
        // Idling runs anything the result handling posted before the dialogs are checked.
        ShadowLooper.idleMainLooper()
        assertFalse(explain.isShowing)
        assertEquals(0, ran)
        val tip = ShadowDialog.getLatestDialog()
        assertTrue(tip is PermissionTipDialog)
        tip.findViewById<TextView>(R.id.tv_jump).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, intent.action)
        // The settings intent targets this app through a package: URI.
        assertEquals("package:" + activity.packageName, intent.data.toString())
    }

    @Test
    fun grantedAfterAskingRunsBlock() {
        activity.checkPermission(2, arrayOf(Manifest.permission.CAMERA)) { ran++ }
        val asked = shadowOf(activity).lastRequestedPermission
        // The grant is recorded in the shadow as well as in the result array.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CAMERA)
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper()
        assertEquals(1, ran)
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    @Test
    fun requestCodeFiveAsksForAllFilesAccess() {
        ShadowEnvironment.addExternalDir("sdcard")
        val appOps = activity.getSystemService(AppOpsManager::class.java)
        // MODE_ERRORED makes all-files access read as not granted, so the code has to ask for it.
        shadowOf(appOps).setMode(AppOpsManager.OP_MANAGE_EXTERNAL_STORAGE, activity.applicationInfo.uid, activity.packageName, AppOpsManager.MODE_ERRORED)
        activity.checkPermission(5, storagePermissions) { ran++ }
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is PermissionRequestDialog)
        dialog.findViewById<TextView>(R.id.gbxo).performClick()
        val started = shadowOf(activity).nextStartedActivityForResult
        assertEquals(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION, started.intent.action)
        // The settings screen is started for a result under the same code, 5.
        assertEquals(5, started.requestCode)
        assertEquals(0, ran)
    }

    @Test
    fun adGateRunsBlockAtOnceWhenAdsAreOff() {
        activity.showAgreementDialog { ran++ }
        assertEquals(1, ran)
        assertEquals(null, ShadowDialog.getLatestDialog())
    }

    @Test
    fun adGateRunsBlockWhenClosedOrAfterTheAd() {
        BasisTask.totalOnoff = true
        BasisTask.insideOnoff = true
        activity.showAgreementDialog { ran++ }
        assertEquals(0, ran)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_close).performClick()
        // Close runs the block synchronously, without any looper idling.
        assertEquals(1, ran)
        activity.showAgreementDialog { ran++ }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_watch).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(2, ran)
        // the ad closed: the 10 s fallback was dropped
        ShadowLooper.idleMainLooper(11, TimeUnit.SECONDS)
        assertEquals(2, ran)
    }

    @Test
    fun adGateFallsBackAfterTenSecondsWhenNoAdShows() {
        BasisTask.totalOnoff = true
        BasisTask.insideOnoff = true
        LuckWork.fills = false
        activity.showAgreementDialog { ran++ }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_watch).performClick()
        // Nothing runs before the 10-second fallback; one more second reaches it.
        ShadowLooper.idleMainLooper(9, TimeUnit.SECONDS)
        assertEquals(0, ran)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(1, ran)
        // an ad that loads after the fallback and is then closed does not run the block again
        LuckWork.fills = true
        // The ad now arrives at 12 s, after the fallback at 10 s has already run the block.
        LuckWork.delayMs = 12_000
        activity.showAgreementDialog { ran++ }
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_watch).performClick()
        ShadowLooper.idleMainLooper(13, TimeUnit.SECONDS)
        // The fallback ran once at 10 s and closing the late ad added nothing, so the count goes
        // from 1 to 2, not 3.
        assertEquals(2, ran)
    }
}
