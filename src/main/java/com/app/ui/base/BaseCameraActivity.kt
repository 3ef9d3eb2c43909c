/*
 * Runs a fixed start-up sequence in onCreate for every screen. The content view is set first and
 * the hooks then run in a set order, so any hook may look up views. BaseViewModelActivity adds a
 * view model after all the hooks.
 */
package com.app.ui.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel

/**
 * Base of the app's screens: sets the layout, then calls each hook in turn. Subclasses override
 * the hooks they use: getLayoutId or getLayoutResId; onInitialize; initView, initViews or onInit;
 * initData; refreshData.
 */
abstract class BaseCameraActivity : FragmentActivity() {
    open fun getLayoutResId(): Int = 0
    /**
     * Falls back to getLayoutResId, which defaults to 0, so a subclass must override one of them.
     */
    open fun getLayoutId(): Int = getLayoutResId()
    open fun onInitialize() {}
    open fun initView(savedInstanceState: Bundle?) {}
    open fun initViews(savedInstanceState: Bundle?) {}
    open fun initViews() {}
    open fun onInit(savedInstanceState: Bundle?) {}
    open fun initData() {}
    open fun refreshData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        onInitialize()
        initView(savedInstanceState)
        // All the view hooks run, so a subclass that overrides more than one gets each of them
        // called.
        initViews(savedInstanceState)
        initViews()
        onInit(savedInstanceState)
        initData()
        refreshData()
    }
}

/** A screen with a view model: made after the views are set up, then observeData runs. */
abstract class BaseViewModelActivity<VM : ViewModel> : BaseCameraActivity() {
    lateinit var viewModel: VM

    abstract fun createViewModel(): VM
    open fun observeData() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created only after initData and refreshData have run, so those hooks must not read
        // viewModel.
        viewModel = createViewModel()
        observeData()
    }
}
