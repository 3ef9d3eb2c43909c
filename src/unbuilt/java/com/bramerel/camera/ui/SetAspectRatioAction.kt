/*
 * Steps the preview through 3:4, 1:1, 9:16 and full screen. It finds the current step by the
 * preview height, sets the next size and label, and then calls invokeUpdateDisplay.
 */
package com.bramerel.camera.ui

import android.util.Size
import android.widget.TextView
import com.pelbevik.tools.ldxzj.R
import kotlin.jvm.functions.Function0

/** 设置预览分辨率方法 */
internal class SetAspectRatioAction(private val activity: CameraActivity) : Function0<Unit> {
    override fun invoke() {
        val height: Int = activity.getPreviewSize().height
        // Heights are matched exactly against the same truncated products. For example, width 1080
        // times a ratio of 1.3333 gives 1439. A height that matches no step falls to the else
        // branch and resets to 3:4.
        if (height == (activity.getPortraitAspectRatio() * activity.getScreenWidthOf()).toInt()) {
            activity.setPreviewSize(Size(activity.getScreenWidthOf(), activity.getScreenWidthOf()))
            activity.findViewById<TextView>(R.id.tv_aspect_ratio).text = "1:1"
        } else if (height == activity.getScreenWidthOf()) {
            activity.setPreviewSize(Size(activity.getScreenWidthOf(), (activity.getWideAspectRatio() * activity.getScreenWidthOf()).toInt()))
            activity.findViewById<TextView>(R.id.tv_aspect_ratio).text = "9:16"
        } else if (height == (activity.getWideAspectRatio() * activity.getScreenWidthOf()).toInt()) {
            activity.setPreviewSize(
                Size(
                    activity.getScreenWidthOf(),
                    activity.getFullScreenHeight()
                )
            )
            activity.findViewById<TextView>(R.id.tv_aspect_ratio).text = "full"
        } else {
            activity.setPreviewSize(Size(activity.getScreenWidthOf(), (activity.getPortraitAspectRatio() * activity.getScreenWidthOf()).toInt()))
            activity.findViewById<TextView>(R.id.tv_aspect_ratio).text = "3:4"
        }
        activity.invokeUpdateDisplay()
    }
}
