/*
 * Downloads a URL into a file under filesDir/download whose path mirrors the URL's host and path,
 * so the file's presence doubles as the download cache. onPrepare runs on the caller's thread;
 * onStart, onDownloading and then onCompleted or onError come from a new thread. Data goes to a
 * .part file that is renamed only when the stream ends, so an unfinished download never counts as
 * downloaded.
 */
package core.download.helper

import com.host.app.AgreementManager
import okhttp3.OkHttpClient
import okhttp3.Request
import java.io.File
import java.io.IOException
import java.net.URI

/** One download: its URL, where it goes and how far it is, in percent. */
class DownloadTask(val url: String, val file: File) {
    var progress: Float = 0f
}

interface DownloadCallback {
    fun onPrepare(task: DownloadTask?)
    fun onStart(task: DownloadTask?)
    fun onPause(task: DownloadTask?)
    fun onCompleted(task: DownloadTask?)
    fun onCancel(task: DownloadTask?)

    /** code: the HTTP status, or -1 when the connection or the file failed. */
    fun onError(task: DownloadTask?, code: Int)
    fun onDownloading(task: DownloadTask?)
    fun onAlreadyDownload()
}

/** Downloads files over OkHttp into the app's files, one folder per host and path. */
object DownloadUtils {
    /** The app's one HTTP client for files and pictures (OkHttp shares connections and threads). */
    val client = OkHttpClient()

    @JvmStatic
    fun getLocalPath(url: String?): String {
        val uri = URI(url ?: "")
        // A URL with host h and path /a/b.jpg maps to download/h/a/b.jpg under filesDir. The query
        // is not part of the name, so URLs that differ only in it share one file.
        return File(AgreementManager.context.filesDir, "download/" + uri.host + uri.path).path
    }

    @JvmStatic
    fun isDownloaded(url: String?): Boolean = !url.isNullOrEmpty() && File(getLocalPath(url)).isFile

    /** Calls back from a worker thread; onDownloading reports each whole percent. */
    @JvmStatic
    fun startDownload(url: String?, callback: DownloadCallback) {
        if (isDownloaded(url)) {
            callback.onAlreadyDownload()
            return
        }
        // A null url throws here on the caller's thread, before any callback.
        val task = DownloadTask(url!!, File(getLocalPath(url)))
        callback.onPrepare(task)
        Thread {
            val part = File(task.file.path + ".part")
            try {
                client.newCall(Request.Builder().url(url).build()).execute().use { response ->
                    if (!response.isSuccessful) {
                        callback.onError(task, response.code)
                        // use closes the response. onError gets the HTTP status, such as 404, and
                        // no .part file has been made yet.
                        return@Thread
                    }
                    callback.onStart(task)
                    val body = response.body!!
                    val total = body.contentLength()
                    part.parentFile!!.mkdirs()
                    var done = 0L
                    // Starts at -1 so that the first chunk always reports, even at 0%.
                    var shown = -1
                    body.byteStream().use { input ->
                        part.outputStream().use { output ->
                            val buffer = ByteArray(8192)
                            while (true) {
                                val read = input.read(buffer)
                                if (read < 0) break
                                output.write(buffer, 0, read)
                                done += read
                                // 2,500 of 10,000 bytes gives 25.0. With an unknown length
                                // (contentLength -1), progress stays at 0 and onDownloading fires
                                // only once.
                                if (total > 0) task.progress = done * 100f / total
                                // Reports only when the whole percent changes, so chunks at 25.3
                                // and 25.9 give one call.
                                if (task.progress.toInt() != shown) {
                                    shown = task.progress.toInt()
                                    callback.onDownloading(task)
                                }
                            }
                        }
                    }
                    // A failed rename becomes an IOException, and so an onError with -1.
                    if (!part.renameTo(task.file)) throw IOException("cannot keep " + task.file)
                    task.progress = 100f
                    callback.onCompleted(task)
                }
            } catch (e: IOException) {
                // The partial file is deleted, so a retry starts from byte zero.
                part.delete()
                callback.onError(task, -1)
            }
        }.start()
    }
}
