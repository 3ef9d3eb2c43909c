/*
 * Gathers Activity and View helpers for an agreement prompt, runtime permission checks and
 * LuckWork loads. showAgreementDialog and showNativeAd act only while both BasisTask switches are
 * on. The agreement flow uses the shared mainHandler as a 10-second fallback that continues with
 * onAgreed when a load never reports back. checkPermission runs onGranted at once when everything
 * is granted; otherwise it shows a ConfirmDialog while DustbinPrefs requests the permissions, and
 * handlePermissionResult dismisses that dialog and offers the app settings page on denial.
 */
package app.util.core

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import com.androidx.basis.BasisTask
import com.androidx.provider.callback.ResourceCallback
import com.androidx.provider.luck.LuckWork
import com.host.app.AgreementManager

import app.permission.core.PermissionResult
import app.permission.core.DustbinPrefs
import app.dialog.core.ConfirmDialog
import app.ui.dialog.PermissionRequestDialog
import app.ui.dialog.PermissionTipDialog
import app.agreement.core.core.core.core.AgreementDialog

// 定义存储权限数组，包含写外部存储和读外部存储权限
val storagePermissions: Array<String> = arrayOf(
    "android.permission.WRITE_EXTERNAL_STORAGE",
    "android.permission.READ_EXTERNAL_STORAGE"
)

// 定义权限相关的常量
val locationPermissions: Array<String> = arrayOf(
    "android.permission.ACCESS_COARSE_LOCATION", // 粗略位置权限
    "android.permission.ACCESS_FINE_LOCATION", // 精确位置权限
    "android.permission.ACCESS_LOCATION_EXTRA_COMMANDS"
)

// 定义相机权限数组，包含相机权限
val CAMERA_PERMISSIONS = arrayOf(
    "android.permission.CAMERA"
) // 相机权限

fun Activity.showAgreementDialog(isDustbin: Boolean = true, onAgreed: (() -> Unit)? = null) {
    // With either switch off, no dialog is shown and onAgreed runs straight away.
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        val agreementDialog = AgreementDialog(this@showAgreementDialog)
        agreementDialog.setListener(object : AgreementDialog.Listener {
            override fun onClose() {
                // Clearing with null drops every pending post on the shared mainHandler, including
                // a fallback timer from an earlier click.
                mainHandler.removeCallbacksAndMessages(null)
                onAgreed?.invoke()
            }

            override fun onClick() {
                // The fallback below is cancelled when the load closes or shows, so after that the
                // timer no longer calls onAgreed; once the fallback has run, the close no longer does.
                var fellBack = false
                LuckWork.loadV(this@showAgreementDialog, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_TWO)), true, object : ResourceCallback {
                    override fun onClose() {
                        mainHandler.removeCallbacksAndMessages(null)
                        if (!fellBack) onAgreed?.invoke()
                    }

                    override fun onShow() {
                        // Once the load shows, the fallback is cancelled and onAgreed waits for
                        // the load's onClose.
                        mainHandler.removeCallbacksAndMessages(null)
                    }
                })
                // 10秒内未回调onShow则直接继续
                mainHandler.postDelayed({
                    fellBack = true
                    onAgreed?.invoke()
                }, 10_000)
            }
        })
        agreementDialog.show()
    } else {
        mainHandler.removeCallbacksAndMessages(null)
        onAgreed?.invoke()
    }
}

/**
 * Bound to the main looper, so the fallback timer runs on the UI thread; all callers share one
 * queue that the agreement code clears wholesale.
 */
val mainHandler: Handler = Handler(Looper.getMainLooper())

fun <T : View> T.click(blk: T.() -> Unit) {
    // The listener receives the view it was set on, so the cast back to T holds.
    setOnClickListener { blk(it as T) }
}

fun FragmentActivity.handlePermissionResult(
    permissionDialog: ConfirmDialog,
    onGranted: (() -> Unit)?,
    requestCode: Int,
    result: PermissionResult
) {
    // The ConfirmDialog shown by checkPermission is dismissed whether or not the request
    // succeeded.
    permissionDialog.dismiss()
    if (result.granted) {
        onGranted?.invoke()
    } else {
        PermissionTipDialog(this, requestCode).apply {
            setOnClickListen(object : PermissionTipDialog.ConfirmListener {
                override fun onConfirm() {
                    val intent = Intent().apply {
                        action = Settings.ACTION_APPLICATION_DETAILS_SETTINGS
                        // The package URI opens the settings screen on this app's own detail page.
                        data = Uri.fromParts("package", packageName, null)
                    }
                    startActivity(intent)
                }

                override fun cancel() {}
            })
            show()
            setOnDismissListener { it.onDialogDismissed() }
        }
    }
}

fun Activity.showNativeAd(
    adContainer: ViewGroup,
    screen: Int = 0
) {
    if (BasisTask.isTotalWOnoff() && BasisTask.isInsideLOnoff()) {
        // With either switch off nothing is loaded and adContainer is left as is; screen is passed
        // through unchanged.
        LuckWork.loadN(this, BasisTask.getBasisEntryByPID(BasisTask.decryption(BasisTask.BASIS_THREE)), adContainer, true, screen)
    }
}

fun Context.getColorCompat(colorId: Int): Int {
    return ContextCompat.getColor(this, colorId)
}

fun isPermissionGranted(permission: String): Boolean {
    // Below API 23 permissions are granted at install, so true is returned without a check; the
    // check uses AgreementManager.context rather than the caller's context.
    return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || ContextCompat.checkSelfPermission(
        AgreementManager.context,
        permission
    ) == PackageManager.PERMISSION_GRANTED
}

fun arePermissionsGranted(vararg permissions: String): Boolean {
    // An empty argument list yields true, since all holds over no elements.
    return permissions.all { isPermissionGranted(it) }
}

fun DialogInterface.onDialogDismissed() {}

fun FragmentActivity.checkPermission(
    requestCode: Int,
    permissions: Array<String>,
    onGranted: (() -> Unit)?
) {
    // 请求码为5时，在Android 11及以上申请所有文件访问权限
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && requestCode == 5) {
        // With requestCode 5 on API 30 and up, the permissions array is not consulted; only
        // all-files access decides.
        if (!Environment.isExternalStorageManager()) {
            PermissionRequestDialog(this, requestCode).apply {
                callback = object : PermissionRequestDialog.Callback {
                    override fun onConfirm() {
                        val intent = Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                        // onGranted is not called on this path; the outcome comes back through the
                        // activity's onActivityResult with the same requestCode.
                        startActivityForResult(intent, requestCode)
                    }
                }
                show()
            }
            return
        }
        onGranted?.invoke()
        return
    }
    if (arePermissionsGranted(*permissions)) {
        onGranted?.invoke()
    } else {
        val permissionDialog = ConfirmDialog(this, requestCode)
        permissionDialog.show()
        // Each PermissionResult goes to handlePermissionResult, which closes the dialog and reacts
        // to the grant or denial.
        DustbinPrefs(this).requestAll(*permissions).subscribe {
            handlePermissionResult(permissionDialog, onGranted, requestCode, it)
        }
    }
}

fun Activity.runIfAgreed(agree: Boolean = true, block: (() -> Unit)? = null) {
    block?.invoke()
}

fun View.getViewColor(resId: Int): Int {
    return context.getColorCompat(resId)
}

fun TypedValue.resolveThemeAttribute(
    attrResId: Int,
    theme: Resources.Theme
): Int {
    theme.resolveAttribute(attrResId, this, true)
    // The boolean from resolveAttribute is not checked, so callers get whatever resourceId this
    // TypedValue holds after the call; resolveRefs true follows references to the final resource.
    return resourceId
}
