/*
 * Function object that forwards to CameraActivity.invokeUpdateDisplay for the given activity.
 */
package com.camera.app.ui

internal class CameraActivityUpdateDisplayAction(
    private val activity: CameraActivity,
) : () -> Unit {
    override fun invoke() {
        CameraActivity.invokeUpdateDisplay(activity)
    }
}
