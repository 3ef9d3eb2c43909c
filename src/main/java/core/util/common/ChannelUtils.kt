/*
 * Reads the channel name from the app's own manifest meta-data; a missing bundle or a missing key
 * gives an empty string, never null.
 */
package core.util.common

import android.content.Context
import android.content.pm.PackageManager

/** The distribution channel, as the manifest's UMENG_CHANNEL meta-data names it. */
object ChannelUtils {
    @JvmStatic
    fun getChannel(context: Context): String {
        val info = context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
        return info.metaData?.getString("UMENG_CHANNEL") ?: ""
    }
}
