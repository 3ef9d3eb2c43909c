/*
 * Shows a static feature layout. Its only behaviour is that the back icon finishes the screen,
 * wired in initView after the base class sets the layout.
 */
package com.app.ui.feedback

import android.os.Bundle
import android.widget.ImageView
import com.app.ui.base.BaseCameraActivity
import com.pelbevik.tools.ldxzj.R

/** What the app does, one line a part. */
class FunctionListActivity : BaseCameraActivity() {
    override fun getLayoutId(): Int = R.layout.activity_function_list

    override fun initView(savedInstanceState: Bundle?) {
        findViewById<ImageView>(R.id.iv_functions_back).setOnClickListener { finish() }
    }
}
