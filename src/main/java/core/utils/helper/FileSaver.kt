/*
 * Holds three small helpers: one saves a bitmap as a JPEG into a public pictures album named after
 * the app, one checks whether the active network is connected, and one writes debug logs under a
 * single fixed tag.
 */
package core.utils.helper

import android.content.Context
import android.graphics.Bitmap
import android.net.ConnectivityManager
import android.os.Environment
import android.util.Log
import com.host.app.AgreementManager
import com.pelbevik.tools.ldxzj.R
import java.io.File

object FileSaver {
    /** Saves a JPEG copy in the pictures folder, in the app's own album; returns its path. */
    @JvmStatic
    fun saveBitmap(bitmap: Bitmap, context: Context): String {
        val album = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), context.getString(R.string.app_name))
        album.mkdirs()
        // The millisecond timestamp in the name keeps repeated saves from overwriting each other.
        val file = File(album, "wallpaper_" + System.currentTimeMillis() + ".jpg")
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.JPEG, 95, it) }
        return file.path
    }
}

object NetworkUtils {
    @JvmStatic
    fun isNetworkAvailable(): Boolean {
        val manager = AgreementManager.context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // With no active network the value is null, which does not equal true, so the result is
        // false.
        return manager.activeNetworkInfo?.isConnected == true
    }
}

object LogUtils {
    @JvmStatic
    fun d(message: String) {
        Log.d("ldxzj", message)
    }
}
