/*
 * Mode dialog action: stores the chosen mode as the activity callback, sets up the preview again,
 * then dismisses the event dialog.
 */
package com.camera.app.ui

internal class CameraActivityModeSelectAction(
    private val activity: CameraActivity,
    private val mode: CameraCallback,
) : () -> Unit {
    override fun invoke() {
        activity.callback = mode
        CameraActivity.invokeSetupPreview(activity)
        activity.uiCallback?.dismiss()
    }
}
