/*
 * Creates the CameraEventListener once with a CameraActivityDialogListener attached, reuses it
 * while uiCallback stays non-null, and shows it.
 */
package com.camera.app.ui

internal class CameraActivityShowDialogAction(private val activity: CameraActivity) : () -> Unit {
    override fun invoke() {
        if (activity.uiCallback == null) {
            activity.uiCallback = CameraEventListener(activity,activity.callback)
            activity.uiCallback?.setEventListener(CameraActivityDialogListener(activity))
        }
        activity.uiCallback?.show()
    }
}
