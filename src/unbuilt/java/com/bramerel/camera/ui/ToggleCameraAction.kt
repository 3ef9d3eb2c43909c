/*
 * Passes straight to the activity's toggleCamera and holds no state of its own.
 */
package com.bramerel.camera.ui

import kotlin.jvm.functions.Function0

/** 翻转相机的方法 */
internal class ToggleCameraAction(private val activity: CameraActivity) : Function0<Unit> {
    override fun invoke() {
        activity.toggleCamera()
    }
}
