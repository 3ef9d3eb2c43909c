/*
 * Runs the burst mode cycle through checkPermission, building a new BurstModeAction on each call.
 */
package com.bramerel.camera.ui

import common.utils.core.checkPermission
import kotlin.jvm.functions.Function0

/** 更改拍照模式的方法 */
internal class BurstModeWithPermissionAction(private val activity: CameraActivity) : Function0<Unit> {
    override fun invoke() {
        activity.checkPermission { BurstModeAction(activity).invoke() }
    }
}
