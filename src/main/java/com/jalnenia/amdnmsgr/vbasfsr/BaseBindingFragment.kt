/*
 * Turns the fragment lifecycle into page hooks. The view comes from layoutResId, the setup hooks
 * run once for each created view, and visibility is reported from two lifecycle paths.
 */
package com.jalnenia.amdnmsgr.vbasfsr

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment

/**
 * Base of the tab pages: inflates the layout (layoutResId, or getLayoutId), then calls initViews
 * and initData; onPageVisible runs whenever the page is shown.
 */
abstract class BaseBindingFragment : Fragment() {
    open fun getLayoutId(): Int = 0
    open val layoutResId: Int
        get() = getLayoutId()

    abstract fun initViews()
    open fun initData() {}
    open fun onPageVisible() {}

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(layoutResId, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initViews()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // A page brought back by show() gets the hook from onHiddenChanged, while a visible page
        // returning from the background gets it here.
        if (!isHidden) onPageVisible()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden) onPageVisible()
    }
}
