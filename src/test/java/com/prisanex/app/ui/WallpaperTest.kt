/*
 * Covers the wallpaper flow: from the category fragment through the list to the detail screen,
 * then the download and setting the wallpaper. openDetail starts the detail through
 * WallpaperSettingActivity.start from a throwaway host and builds it from the intent that host
 * started. downloaded adds the storage permissions, downloads from the mock server and waits for
 * the download row to vanish, which is the state the setting tests need. waitUntil waits for work
 * done off the main thread, and tap advances the looper clock for timers.
 */
package com.prisanex.app.ui

import android.app.WallpaperManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Rect
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.util.core.storagePermissions
import com.app.ui.feedback.SettingActivity
import com.jalnenia.amdnmsgr.wasrgg.benafsfsf.WallpaperItem
import com.pelbevik.tools.ldxzj.R
import core.download.helper.DownloadUtils
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import okio.Buffer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowWallpaperManager
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WallpaperTest {
    /** Serves a small JPEG at every path: the picture shown and the one downloaded. */
    private val server = MockWebServer().apply {
        // A Dispatcher, unlike enqueued responses, serves any number of requests on any path in
        // any order. Here that covers the picture shown and the one downloaded, each with a
        // freshly built body.
        dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(jpeg())
        }
    }
    private val app = RuntimeEnvironment.getApplication()

    @After
    fun stop() = server.shutdown()

    /** The system refuses the wallpaper, as on a full disk. */
    @Implements(WallpaperManager::class)
    class RefusingWallpaperManager : ShadowWallpaperManager() {
        @Implementation
        override fun setBitmap(image: Bitmap?, crop: Rect?, allowBackup: Boolean, which: Int): Int = throw IOException("refused")
    }

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds of real time. Each round runs
     * the main-looper tasks already due without moving the clock, so results posted from
     * background threads are delivered.
     */
    private fun waitUntil(done: () -> Boolean) {
        repeat(250) {
            if (done()) return
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
    }

    private fun jpeg(): Buffer {
        val out = ByteArrayOutputStream()
        // An 8 by 8 ARGB bitmap compressed as JPEG at quality 90 gives a tiny picture that can
        // still be decoded.
        Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out)
        return Buffer().write(out.toByteArray())
    }

    private fun openDetail(url: String): WallpaperSettingActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        WallpaperSettingActivity.start(host, WallpaperItem(1, 3, "", url))
        return Robolectric.buildActivity(WallpaperSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
    }

    private fun WallpaperSettingActivity.tap(id: Int) {
        findViewById<View>(id).performClick()
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
    }

    private fun downloaded(): WallpaperSettingActivity {
        // storagePermissions is an array, so it is spread into the vararg and every entry is
        // granted.
        shadowOf(app).grantPermissions(*storagePermissions)
        val activity = openDetail(server.url("/wallpaper-20250401/SunMoonandStars/3.jpg").toString())
        activity.tap(R.id.tboaew)
        // The tboaew row turning GONE is taken as the signal that the download has finished.
        waitUntil { activity.findViewById<View>(R.id.tboaew).visibility == View.GONE }
        return activity
    }

    @Test
    fun categoryOpensListOfTenThatOpensDetail() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so its views can be clicked on the next line.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, WallpaperCategoryFragment()).commitNow()
        host.findViewById<View>(R.id.ctpep).performClick()
        assertEquals(SettingActivity::class.java.name, shadowOf(host).nextStartedActivity.component!!.className)
        // Runs the work left by the first click before the next row is tapped.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        host.findViewById<View>(R.id.mvlb).performClick()
        val intent = shadowOf(host).nextStartedActivity
        // The category name travels as the wallpaper_type extra and becomes the list's title.
        assertEquals("几何抽象", intent.getStringExtra("wallpaper_type"))
        val list = Robolectric.buildActivity(WallpaperListActivity::class.java, intent).setup().get()
        assertEquals("几何抽象", list.findViewById<TextView>(R.id.anvylqk).text.toString())
        val grid = list.findViewById<RecyclerView>(R.id.eixugz)
        assertEquals(10, grid.adapter!!.itemCount)
        assertEquals(2, (grid.layoutManager as GridLayoutManager).spanCount)
        // Measuring and laying out the grid at an exact 1080 by 1920 gives it a size, so its view
        // holders exist and findViewHolderForAdapterPosition can return the first one.
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        grid.layout(0, 0, 1080, 1920)
        grid.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        assertEquals(WallpaperSettingActivity::class.java.name, shadowOf(list).nextStartedActivity.component!!.className)
    }

    @Test
    fun detailOpensAgainAfterTheProcessWasKilled() {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        WallpaperSettingActivity.start(host, WallpaperItem(1, 3, "", server.url("/a/2.jpg").toString()))
        // a new process: the static field is gone, the intent is kept
        WallpaperSettingActivity::class.java.getDeclaredField("currentWallpaper").apply { isAccessible = true }.set(null, null)
        val activity = Robolectric.buildActivity(WallpaperSettingActivity::class.java, shadowOf(host).nextStartedActivity).setup().get()
        // The download row is expected to show, with the item taken from the intent alone.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.tboaew).visibility)
    }

    @Test
    fun downloadShowsProgressSavesFileAndGalleryCopyThenHidesBar() {
        val activity = downloaded()
        val url = server.url("/wallpaper-20250401/SunMoonandStars/3.jpg").toString()
        assertTrue(DownloadUtils.isDownloaded(url))
        assertEquals("100%", activity.findViewById<TextView>(R.id.vpsqx_nhzbso).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.svtpc_rdaxva).visibility)
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast())
        // The gallery copy is found through the last media-scanner broadcast, whose data path must
        // name an existing file.
        val scan = shadowOf(app).broadcastIntents.last { it.action == "android.intent.action.MEDIA_SCANNER_SCAN_FILE" }
        assertTrue(File(scan.data!!.path!!).isFile)
        // A second tap on the same url is expected to give the already-downloaded toast instead of
        // starting another download.
        activity.tap(R.id.tboaew)
        assertEquals("已下载", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun offlineOnlyToasts() {
        val connectivity = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // A null active network makes the download tap only toast, so the url is never marked as
        // downloaded.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        val activity = openDetail(server.url("/a/1.jpg").toString())
        activity.tap(R.id.tboaew)
        assertEquals("网络连接异常！", ShadowToast.getTextOfLatestToast())
        assertFalse(DownloadUtils.isDownloaded(server.url("/a/1.jpg").toString()))
    }

    @Test
    fun settingBeforeDownloadToasts() {
        val activity = openDetail(server.url("/a/2.jpg").toString())
        // Setting before any download only toasts and leaves the screen open.
        activity.tap(R.id.bjyqda_ldlpcw)
        assertEquals("请下载后再来设置哦", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
    }

    @Test
    fun settingAfterDownloadSetsWallpaperAndCloses() {
        val activity = downloaded()
        activity.tap(R.id.bjyqda_ldlpcw)
        // Setting the wallpaper finishes off the main thread, so the test waits for the screen to
        // finish before it reads the toast and the bitmap the shadow recorded for the system
        // wallpaper.
        waitUntil { activity.isFinishing }
        assertEquals("设置成功", ShadowToast.getTextOfLatestToast())
        assertNotNull(shadowOf(WallpaperManager.getInstance(app)).getBitmap(WallpaperManager.FLAG_SYSTEM))
    }

    @Test
    @Config(shadows = [RefusingWallpaperManager::class])
    fun failedSetStaysOpen() {
        val activity = downloaded()
        activity.tap(R.id.bjyqda_ldlpcw)
        // The failure toast arrives after background work, so the test waits for it before
        // checking that the screen stayed open and that gvpwj_utif is enabled.
        waitUntil { ShadowToast.getTextOfLatestToast() == "设置失败" }
        assertEquals("设置失败", ShadowToast.getTextOfLatestToast())
        assertFalse(activity.isFinishing)
        assertTrue(activity.findViewById<LinearLayout>(R.id.gvpwj_utif).isEnabled)
    }
}
