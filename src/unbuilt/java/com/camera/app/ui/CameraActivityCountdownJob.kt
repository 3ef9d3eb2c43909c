/*
 * Waits one second per step for targetRotation steps, each time making the preview view visible
 * and recording the step index.
 */
package com.camera.app.ui

import android.view.View
import androidx.camera.view.PreviewView
import com.pelbevik.tools.ldxzj.R
import kotlinx.coroutines.delay

// 每秒显示预览并记录当前计数
internal class CameraActivityCountdownJob(
    private val activity: CameraActivity,
) {
    suspend fun run() {
        for (i in 0 until activity.targetRotation) {
            delay(1000)
            activity.findViewById<PreviewView>(R.id.faqhhtj_ebuiwh).visibility =
                View.VISIBLE
            // This ends at targetRotation minus one, and it is never set when targetRotation is
            // zero or less.
            activity.savedRotation = i
        }
    }
}
