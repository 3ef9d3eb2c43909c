/*
 * Inflates a static page layout through the tab base class and sets up no views.
 */
package com.app.ui.thirdtab

import com.jalnenia.amdnmsgr.vbasfsr.BaseBindingFragment
import com.pelbevik.tools.ldxzj.R

/** The third tab's page. */
class ThirdTabFragment : BaseBindingFragment() {
    override fun getLayoutId(): Int = R.layout.fragment_third_tab

    override fun initViews() {}
}
