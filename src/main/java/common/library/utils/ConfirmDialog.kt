/*
 * Reads the installed package's versionName through the Application context, giving "" when it is
 * null.
 */
package common.library.utils

import com.host.app.AgreementManager

/** The app's own details. */
object ConfirmDialog {
    @JvmStatic
    fun getVersionName(): String {
        val context = AgreementManager.context
        return context.packageManager.getPackageInfo(context.packageName, 0).versionName ?: ""
    }
}
