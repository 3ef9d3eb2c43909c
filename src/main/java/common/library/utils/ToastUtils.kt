/*
 * Shows a short toast through the Application context, so callers need no activity.
 */
package common.library.utils

import android.widget.Toast
import com.host.app.AgreementManager

object ToastUtils {
    @JvmStatic
    fun show(message: String) = Toast.makeText(AgreementManager.context, message, Toast.LENGTH_SHORT).show()
}
