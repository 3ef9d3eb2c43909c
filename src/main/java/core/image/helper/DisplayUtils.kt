/*
 * Loads pictures into image views through one shared instance. into tags the view and queues the
 * decoding on a two-thread pool, and the bitmap is set on the main thread only if the view still
 * carries the same url. Copies that DownloadUtils has saved are read from disk; otherwise the
 * shared OkHttp client fetches the url.
 */
package core.image.helper

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.widget.ImageView
import core.download.helper.DownloadUtils
import okhttp3.Request
import java.util.concurrent.Executors

/** Shows pictures from a URL (or its downloaded copy) in image views, loaded off the main thread. */
class DisplayUtils private constructor() {
    private val workers = Executors.newFixedThreadPool(2)
    private val main = Handler(Looper.getMainLooper())

    fun request(url: String) = ImageRequest(url)

    inner class ImageRequest(private val url: String) {
        private var centerCrop = false

        /** Asks for the picture itself (not a thumbnail); kept for the callers' chain. */
        fun load() = this

        fun centerCrop() = apply { centerCrop = true }

        fun into(view: ImageView) {
            if (centerCrop) view.scaleType = ImageView.ScaleType.CENTER_CROP
            // The tag is set before the work is queued, so a later into() on the same view
            // replaces it before older work finishes.
            view.tag = url
            workers.execute {
                val bitmap = try {
                    decode()
                } catch (e: Exception) {
                    // Any failure, such as a bad url or an IOException, leaves the view unchanged.
                    null
                }
                // the view may have been bound to another picture meanwhile
                if (bitmap != null) main.post { if (view.tag == url) view.setImageBitmap(bitmap) }
            }
        }

        private fun decode(): Bitmap? {
            // Nothing is cached in memory, so each bind decodes the picture again, from disk or
            // from the network.
            if (DownloadUtils.isDownloaded(url)) return BitmapFactory.decodeFile(DownloadUtils.getLocalPath(url))
            DownloadUtils.client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                return if (response.isSuccessful) BitmapFactory.decodeStream(response.body!!.byteStream()) else null
            }
        }
    }

    companion object {
        private val instance = DisplayUtils()

        @JvmStatic
        fun instance() = instance
    }
}
