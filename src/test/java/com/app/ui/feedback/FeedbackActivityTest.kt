/*
 * Drives FeedbackActivity against a local MockWebServer. It fills the content and phone fields,
 * taps submit, captures the JSON body the server received and pumps the main looper until the
 * response is handled. Invalid input is refused with a toast before any request goes out. A
 * code-200 reply toasts the server's data and closes the screen; a refusal keeps it open.
 */
package com.app.ui.feedback

import android.content.ClipboardManager
import android.content.Context
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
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
import org.robolectric.shadows.ShadowToast
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The api_base_url string points at port 8088 on this machine, where MockWebServer listens. */
@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {
    /**
     * The server starts in the field initializer, before the activity is built, and JUnit's new
     * instance per test gives each test its own server.
     */
    private val server = MockWebServer().apply { start(InetAddress.getByName("127.0.0.1"), 8088) }
    private val activity = Robolectric.buildActivity(FeedbackActivity::class.java).setup().get()

    @After
    fun stop() = server.shutdown()

    private fun fill(content: String, phone: String) {
        activity.findViewById<EditText>(R.id.eqqfv_vmimm).setText(content)
        activity.findViewById<EditText>(R.id.okbjba).setText(phone)
    }

    private fun submit(): String? {
        activity.findViewById<TextView>(R.id.indcrv_gnkg).performClick()
        // The body is null when no request reaches the server within 2 seconds, as happens for
        // refused input.
        val body = server.takeRequest(2, TimeUnit.SECONDS)?.body?.readUtf8()
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return body
    }

    @Test
    fun wrongPhoneOrEmptyContentIsRefused() {
        // A ten-digit phone number is refused, and no request is sent.
        fill("hello", "1380000000")
        assertEquals(null, submit())
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast())
        // Content made only of whitespace counts as empty, even with a valid eleven-digit phone
        // number.
        fill("   ", "13800000000")
        assertEquals(null, submit())
        assertEquals("反馈内容或者联系人不能为空", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun submissionReachesServerWithTypeThenToastsAndCloses() {
        server.enqueue(MockResponse().setBody("""{"code":200,"data":"感谢您的反馈","message":"success"}"""))
        // Choosing this feedback type sends feedbackType 3.
        activity.findViewById<TextView>(R.id.rcmyx).performClick()
        fill(" slow to load ", "13800000000")
        val body = submit()!!
        // The content arrives with its surrounding spaces trimmed.
        assertTrue(body, body.contains("\"feedbackType\":3") && body.contains("\"content\":\"slow to load\"") &&
            body.contains("\"contactInformation\":\"13800000000\"") && body.contains("\"appVersion\":\"1.0.0\""))
        // The toast shows the server's data field.
        assertEquals("感谢您的反馈", ShadowToast.getTextOfLatestToast())
        assertTrue(activity.isFinishing)
    }

    @Test
    fun refusalLeavesScreenOpen() {
        server.enqueue(MockResponse().setBody("""{"code":400,"data":"","message":"反馈内容或联系方式为空"}"""))
        fill("hello", "13800000000")
        submit()
        assertFalse(activity.isFinishing)
    }

    @Test
    fun weChatDialogCopiesNumber() {
        activity.findViewById<TextView>(R.id.axvlrqk_rqsfnn).performClick()
        // The dialog's copy view puts the number on the clipboard and shows a toast.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.bjb_mbqrz).performClick()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        assertEquals("123450000", clipboard.primaryClip!!.getItemAt(0).text.toString())
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast())
    }
}
