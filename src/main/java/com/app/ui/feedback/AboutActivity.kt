/*
 * Shows the about screen. initView, called after the base class sets the layout, makes the back
 * icon close the screen and puts a fixed label before the package's versionName.
 */
package com.app.ui.feedback

import android.os.Bundle
import android.widget.ImageView
import android.widget.TextView
import com.app.ui.base.BaseCameraActivity
import com.pelbevik.tools.ldxzj.R
import common.library.utils.ConfirmDialog

/** The app's name and version. */
class AboutActivity : BaseCameraActivity() {
    override fun getLayoutId(): Int = R.layout.activity_about

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_about_back).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_about_version).text = "版本 " + ConfirmDialog.getVersionName()
    }
}
