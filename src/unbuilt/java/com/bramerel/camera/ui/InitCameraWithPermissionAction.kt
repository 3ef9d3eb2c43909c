/*
 * Wraps camera setup in checkPermission, passing a fresh InitCameraAction as the block to run.
 */
package com.bramerel.camera.ui

import common.utils.core.checkPermission
import kotlin.jvm.functions.Function0

/** 检测权限后调用初始化方法。 */
internal class InitCameraWithPermissionAction(private val activity: CameraActivity) : Function0<Unit> {
    override fun invoke() {
        activity.checkPermission { InitCameraAction(activity).invoke() }
    }
}
