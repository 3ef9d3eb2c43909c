/*
 * Checks SplashActivityZs: its first-run consent dialog, the timed hand-off to MainActivity, and
 * how agreement addresses reach DustbinPrefs. Each test instance binds a MockWebServer to a fixed
 * local port, and the @After hook shuts it down so the next instance can bind the same port. Only
 * the agreements test queues a response.
 */
package com.pelbevik.tools.ldxzj.ui.splash

import android.view.KeyEvent
import android.widget.TextView
import app.util.common.DustbinPrefs
import app.util.core.AgreementStatusStore
import com.app.ui.MainActivity
import com.pelbevik.tools.ldxzj.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The api_base_url string points at port 8088 on this machine, where MockWebServer listens. */
@RunWith(RobolectricTestRunner::class)
class SplashActivityZsTest {
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 8088) }

    @After
    fun stop() = server.shutdown()

    private fun launch() = Robolectric.buildActivity(SplashActivityZs::class.java).setup().get()

    private fun consent(answer: Int) {
        ShadowDialog.getLatestDialog().findViewById<TextView>(answer).performClick()
    }

    @Test
    fun firstLaunchAsksConsentThenOpensMainAfterTimer() {
        val splash = launch()
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        // While the consent dialog is up, the back key is expected to be consumed: onKeyDown
        // returns true.
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        consent(R.id.tv_privacy_agree)
        // Agreeing sets the status at once, before any looper time passes.
        assertTrue(AgreementStatusStore.agreementStatus)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Worked timing: no screen has started after one second of looper time, and MainActivity
        // has started after the second, so the splash timer fires between 1 s and 2 s.
        assertNull(shadowOf(splash).nextStartedActivity)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

    @Test
    fun disagreeingCloses() {
        val splash = launch()
        consent(R.id.tv_privacy_disagree)
        assertTrue(splash.isFinishing)
        assertFalse(AgreementStatusStore.agreementStatus)
    }

    @Test
    fun laterLaunchSkipsTheDialog() {
        AgreementStatusStore.agreementStatus = true
        val splash = launch()
        // With the agreement already stored, no dialog is ever created, so the latest dialog is
        // null.
        assertNull(ShadowDialog.getLatestDialog())
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }

    @Test
    fun agreementUrlsFromServerAreStored() {
        server.enqueue(MockResponse().setBody("""{"code":200,"data":[{"protocolType":1,"protocolUrl":"http://h/p.html"},""" +
            """{"protocolType":2,"protocolUrl":"http://h/u.html"},{"protocolType":7,"protocolUrl":"http://h/s.html"},""" +
            """{"protocolType":8,"protocolUrl":"http://h/d.html"},{"protocolType":3,"protocolUrl":"http://h/x.html"}]}"""))
        launch()
        // takeRequest waits up to five seconds for the splash's request and then checks its path.
        assertEquals("/agreements", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // The values appear without any looper idling, so they are written off the main thread.
        // This polls up to 100 times at 20 ms, about two seconds, and skips the sleep once the
        // last key is set.
        repeat(100) { if (DustbinPrefs.getString("detailed_list_agreement").isEmpty()) Thread.sleep(20) }
        // protocolType 1, 2, 7 and 8 are expected under the privacy, user, sdk list and detailed
        // list keys; none of these four keys checks the type 3 entry.
        assertEquals(listOf("http://h/p.html", "http://h/u.html", "http://h/s.html", "http://h/d.html"),
            listOf("privacy_agreement", "user_agreement", "sdk_list_agreement", "detailed_list_agreement").map { DustbinPrefs.getString(it) })
    }

    @Test
    fun baiduChannelStoresFixedUrlsWithoutServer() {
        val context = RuntimeEnvironment.getApplication()
        shadowOf(context.packageManager).getInternalMutablePackageInfo(context.packageName)
            .applicationInfo!!.metaData.putString("UMENG_CHANNEL", "baidu")
        // With the channel value set here, the agreement keys are expected to hold fixed addresses
        // right after launch, and the server must see no request within 300 ms.
        launch()
        assertTrue(DustbinPrefs.getString("user_agreement").startsWith("https://h5.agreements.example/protocol-config/app/cf29"))
        assertTrue(DustbinPrefs.getString("privacy_agreement").startsWith("https://h5.agreements.example/protocol-config/app/87ac"))
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
    }
}
