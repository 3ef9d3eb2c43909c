package app.data

import android.os.Looper
import android.os.Parcel
import app.util.core.AgreementStatusStore
import appkit.network.api.AgreementApi
import com.app.viewmodel.FeedbackViewModel
import com.jalnenia.amdnmsgr.wasrgg.benafsfsf.WallpaperItem
import com.shared.model.FeedbackRequest
import kotlinx.coroutines.runBlocking
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.net.InetAddress
import java.util.concurrent.TimeUnit

/** The api_base_url string points at port 8088 on this machine, where MockWebServer listens. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    /**
     * JUnit builds a new test instance for each test, so every test has its own server and its own
     * queued responses.
     */
    private val server = MockWebServer()

    @Before
    fun start() = server.start(InetAddress.getByName("127.0.0.1"), 8088)

    @After
    fun stop() = server.shutdown()

    /** Sends one feedback through the view model as Koin builds it; returns it and the body sent. */
    private fun feedback(): Pair<FeedbackViewModel, String?> {
        val viewModel = GlobalContext.get().get<FeedbackViewModel>()
        viewModel.getFeedback(FeedbackRequest().apply { content = "hello"; feedbackType = 2 })
        // Waits at most 2 seconds for the request; if none arrives, the body is null and the test
        // does not hang.
        val body = server.takeRequest(2, TimeUnit.SECONDS)?.body?.readUtf8()
        // the IO call finishes, then the result comes back on the main looper
        repeat(50) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        return viewModel to body
    }

    @Test
    fun feedbackSuccessSetsDataFromServer() {
        server.enqueue(MockResponse().setBody("""{"code":200,"data":"感谢反馈","message":"ok"}"""))
        val (viewModel, body) = feedback()
        assertEquals("感谢反馈", viewModel.feedbackData.value)
        assertTrue(body!!, body.contains("\"content\":\"hello\"") && body.contains("\"feedbackType\":2"))
    }

    @Test
    fun feedbackRefusedOrDeadServerLeavesDataUnset() {
        server.enqueue(MockResponse().setBody("""{"code":400,"message":"内容不能为空"}"""))
        assertNull(feedback().first.feedbackData.value)
        // Once the server is shut down, nothing listens on 8088, so the second call fails and
        // feedbackData must still be null.
        server.shutdown()
        assertNull(feedback().first.feedbackData.value)
    }

    @Test
    fun agreementListIsParsed() = runBlocking {
        server.enqueue(MockResponse().setBody(
            """{"code":200,"data":[{"protocolType":1,"protocolUrl":"http://x/p.html"},{"protocolType":7,"protocolUrl":"http://x/s.html"}]}"""))
        val response = AgreementApi(1).api.fetchAgreements()
        assertEquals(200, response.code)
        assertEquals(listOf(1 to "http://x/p.html", 7 to "http://x/s.html"),
            response.data!!.map { it!!.protocolType to it.protocolUrl })
    }

    @Test
    fun wallpaperItemSurvivesParcel() {
        val parcel = Parcel.obtain()
        WallpaperItem(3, 7, "n", "https://assets.example/a/7.jpg", true).writeToParcel(parcel, 0)
        // The position must be rewound to 0 before reading, because writing left it at the end of
        // the data.
        parcel.setDataPosition(0)
        val copy = WallpaperItem.CREATOR.createFromParcel(parcel)
        assertEquals(listOf(3, 7), listOf(copy.parentId, copy.id))
        assertEquals("https://assets.example/a/7.jpg", copy.url)
        // The copy is expected to report isSelected as false, although true was passed to the
        // original.
        assertFalse(copy.isSelected)
        assertFalse(copy.isHeader())
        assertTrue(WallpaperItem().isHeader())
    }

    @Test
    fun agreementStatusRoundTrip() {
        // The flag is expected to be false in a fresh test application, before anything sets it.
        assertFalse(AgreementStatusStore.agreementStatus)
        AgreementStatusStore.agreementStatus = true
        assertTrue(AgreementStatusStore.agreementStatus)
        AgreementStatusStore.agreementStatus = false
        assertFalse(AgreementStatusStore.agreementStatus)
    }
}
