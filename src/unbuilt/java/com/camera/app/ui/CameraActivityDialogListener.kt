/*
 * Handles CameraEventListener events: choosing a mode opens the mode dialog, whose action applies
 * that mode. Dismissing the dialog clears the activity callback and empties the container layout.
 */
package com.camera.app.ui

import android.widget.FrameLayout
import com.pelbevik.tools.ldxzj.R
import common.dialog.util.showModeDialog

// 选择模式或关闭对话框时的回调
internal class CameraActivityDialogListener(
    private val activity: CameraActivity,
) : CameraEventListener.Listener {
    override fun onModeSelected(mode: CameraCallback) {
        activity.showModeDialog(
            colorAction = CameraActivityModeSelectAction(activity, mode),
        )
    }

    override fun onDismissed() {
        activity.callback = null
        activity.findViewById<FrameLayout>(R.id.jsydsca).removeAllViews()
    }
}
