/*
 * Drives SettingActivity under Robolectric. Each test opens a fresh screen, taps rows by id, and
 * checks the screens it starts, its dialogs and toasts, and the values left in DustbinPrefs and
 * AgreementStatusStore. Timers run on the paused main looper's fake clock: tap advances it one
 * second, and later steps advance it further to cross each expected delay. BasisTask's switches
 * live in a Kotlin object and so outlast a test, so the @After hook turns them off again before
 * the next one.
 */
package com.app.ui.feedback

import android.os.Environment
import android.view.View
import android.webkit.WebView
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.ui.dialog.AccountCancelDialog
import app.ui.dialog.PrivacyRevokeDialog
import app.util.common.DustbinPrefs
import app.util.core.AgreementStatusStore
import com.androidx.basis.BasisTask
import com.pelbevik.tools.ldxzj.R
import core.web.page.launcher.WebPageActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import java.io.File
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    /**
     * setup() runs create, start and resume, so the returned activity has its views inflated and
     * is ready for clicks.
     */
    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

    /**
     * After the click, one second of looper time runs the work the click posted and any delayed
     * task that falls due within that second.
     */
    private fun SettingActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    /**
     * Confirms whichever dialog showed last. idleMainLooper without a duration runs only tasks
     * already due and leaves the clock where it is, so any timer the confirm starts stays pending
     * until the caller advances the clock.
     */
    private fun confirmLatest() {
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_confirm).performClick()
        ShadowLooper.idleMainLooper()
    }

    @After
    fun adsOff() {
        BasisTask.totalOnoff = false
        BasisTask.insideOnoff = false
    }

    @Test
    fun pushSwitchIsSavedAfterTheAdGate() {
        val activity = open()
        val push = activity.findViewById<CheckBox>(R.id.ckyut)
        assertFalse(push.isChecked)
        // With both switches on, isTotalWOnoff and isInsideLOnoff answer true; no other test here
        // turns them on.
        BasisTask.totalOnoff = true
        BasisTask.insideOnoff = true
        push.performClick()
        // The click alone stores nothing: the value stays false until the dialog the click opens
        // is closed.
        assertFalse(DustbinPrefs.get("push", false))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_close).performClick()
        // Closing that dialog is the step that saves the choice.
        assertTrue(DustbinPrefs.get("push", false))
        // A newly opened screen reads the saved value back into the box.
        assertTrue(open().findViewById<CheckBox>(R.id.ckyut).isChecked)
    }

    @Test
    fun policyRowOpensWebScreenOnStoredUrl() {
        // The address is stored before the screen opens, and the web screen that the row starts is
        // expected to load exactly this value.
        DustbinPrefs.put("privacy_agreement", "http://127.0.0.1:8088/policy/privacy.html")
        val activity = open()
        activity.tap(R.id.rduwubk)
        // nextStartedActivity pops the intent that the row started from the shadow's queue.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(WebPageActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebPageActivity::class.java, intent).setup().get()
        assertEquals("隐私协议", web.findViewById<TextView>(R.id.tv_web_title).text.toString())
        assertEquals("http://127.0.0.1:8088/policy/privacy.html", shadowOf(web.findViewById<WebView>(R.id.web_view)).lastLoadedUrl)
    }

    @Test
    fun rowsOpenAboutFeedbackFunctionsAndTheIcpPage() {
        val activity = open()
        // Each tap is followed at once by a pop of the started-intent queue, so every entry of
        // opened pairs with the row tapped just before it, in this order.
        val opened = listOf(R.id.inmn_wbwq, R.id.xucg, R.id.tbkhcbf_ytybvx, R.id.wkxrgv).map {
            activity.tap(it)
            shadowOf(activity).nextStartedActivity
        }
        assertEquals(listOf(AboutActivity::class.java, FeedbackActivity::class.java, FunctionListActivity::class.java, WebPageActivity::class.java)
            .map { it.name }, opened.map { it.component!!.className })
        // The fourth row's url extra is a fixed address; nothing in this test stores it first.
        assertEquals("https://beian.miit.gov.cn/#/Integrated/recordQuery", opened[3].getStringExtra("url"))
        val about = Robolectric.buildActivity(AboutActivity::class.java, opened[0]).setup().get()
        assertEquals("版本 1.0.0", about.findViewById<TextView>(R.id.tv_about_version).text.toString())
    }

    @Test
    fun revokingToastsThenWipesAndClosesEveryScreen() {
        // Both values start set so that the test can see them cleared.
        AgreementStatusStore.agreementStatus = true
        DustbinPrefs.put("push", true)
        // the saved call show video is listed first: the files after it are wiped too
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.WRITE_EXTERNAL_STORAGE")
        val callshow = File(Environment.getExternalStorageDirectory(), "callshow").apply { mkdirs() }
        (1..4).forEach { File(callshow, "$it.mp4").writeText("v") }
        // Whichever file listFiles returns first becomes the saved video. File.listFiles promises
        // no order, so this call, not the file name, picks the file that must survive.
        val saved = callshow.listFiles()!!.first()
        DustbinPrefs.put("CallPhoneVideo", saved.path)
        // A second open screen lets the final check show that every open activity finishes, not
        // only the settings screen.
        val other = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val activity = open()
        activity.tap(R.id.uardo_fnjljyt)
        assertTrue(ShadowDialog.getLatestDialog() is PrivacyRevokeDialog)
        confirmLatest()
        assertEquals("已撤销协议，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        // Worked through: the confirm leaves the clock at t. At t plus 2 s the agreement is still
        // true, and only one more second later, at t plus 3 s, is it false, which matches the 3 s
        // in the toast.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertTrue(AgreementStatusStore.agreementStatus)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertFalse(AgreementStatusStore.agreementStatus)
        assertFalse(DustbinPrefs.get("push", true))
        // Only the stored video is left in the folder; the other three files are gone.
        assertEquals(listOf(saved), callshow.listFiles()!!.toList())
        assertTrue(activity.isFinishing && other.isFinishing)
    }

    @Test
    fun cancellationNeedsBothDialogs() {
        AgreementStatusStore.agreementStatus = true
        val activity = open()
        activity.tap(R.id.zaedkt)
        val first = ShadowDialog.getLatestDialog()
        assertEquals("注销", first.findViewById<TextView>(R.id.tv_confirm).text.toString())
        confirmLatest()
        // Four seconds is more than the three-second exit seen elsewhere, yet the screen is still
        // open: the first confirm leads only to a second dialog.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS)
        assertFalse(activity.isFinishing)
        val second = ShadowDialog.getLatestDialog()
        // The second dialog is a new AccountCancelDialog object, and it is already showing after
        // the first confirm.
        assertTrue(second is AccountCancelDialog && second !== first && second.isShowing)
        assertEquals("确定", second.findViewById<TextView>(R.id.tv_confirm).text.toString())
        confirmLatest()
        assertEquals("已注销，3s后将自动退出应用", ShadowToast.getTextOfLatestToast())
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS)
        assertFalse(AgreementStatusStore.agreementStatus)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun vivoChannelHidesCancellation() {
        assertEquals(View.VISIBLE, open().findViewById<View>(R.id.zaedkt).visibility)
        val context = RuntimeEnvironment.getApplication()
        // The edited meta-data reaches only screens opened after this, so the second open reads
        // the changed channel and the zaedkt row is expected to be gone.
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData.putString("UMENG_CHANNEL", "vivo_store")
        assertEquals(View.GONE, open().findViewById<View>(R.id.zaedkt).visibility)
    }
}
