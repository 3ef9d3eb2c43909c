/*
 * Empties the internal and external cache folders but keeps the folders themselves, and turns the
 * platform library's consent flag off when the user withdraws consent.
 */
package core.util.common

import com.androidx.basis.BasisTask
import com.host.app.AgreementManager

/** Empties the app's cache folders. */
class CacheCleaner {
    fun clear() {
        val context = AgreementManager.context
        listOfNotNull(context.cacheDir, context.externalCacheDir).forEach { dir ->
            dir.listFiles()?.forEach { it.deleteRecursively() }
        }
    }
}

/** The platform library's side of consent. */
object SdkManager {
    /** Consent was withdrawn: the platform library stops. */
    @JvmStatic
    fun stop() = BasisTask.setAgree(false)
}
