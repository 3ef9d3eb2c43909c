/*
 * Builds a new CameraOptionsDialog on the activity on each call and shows it.
 */
package com.bramerel.camera.ui

import common.widget.core.dialog.CameraOptionsDialog
import kotlin.jvm.functions.Function0

/** 显示设置的弹窗 */
internal class ShowCameraOptionsAction(private val activity: CameraActivity) : Function0<Unit> {
    override fun invoke() {
        CameraOptionsDialog(activity).show()
    }
}
