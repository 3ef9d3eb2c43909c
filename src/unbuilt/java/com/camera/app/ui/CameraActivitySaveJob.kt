/*
 * After a save, refreshes the toolbar thumbnail and shows a toast. It then waits half a second
 * before starting the camera again.
 */
package com.camera.app.ui

import common.toast.util.ToastUtils
import kotlinx.coroutines.delay

// 保存后提示，延时后继续
internal class CameraActivitySaveJob(
    private val activity: CameraActivity,
) {
    suspend fun run() {
        CameraActivity.invokeUpdateToolbarThumbnail(activity)
        ToastUtils.show("\u5df2\u4fdd\u5b58\u5230\u76f8\u518c")
        delay(500)
        CameraActivity.invokeStartCamera(activity)
    }
}
