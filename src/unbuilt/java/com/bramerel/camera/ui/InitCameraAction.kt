/*
 * Forwards to the activity's invokeInitCamera and does no other work.
 */
package com.bramerel.camera.ui

import kotlin.jvm.functions.Function0

/** 初始化进入摄像头模式的方法 */
internal class InitCameraAction(private val activity: CameraActivity) : Function0<Unit> {
    override fun invoke() {
        activity.invokeInitCamera()
    }
}
