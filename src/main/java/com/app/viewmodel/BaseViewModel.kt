/*
 * Gives view models a helper that runs suspend blocks in viewModelScope, so launched work is
 * cancelled once the view model is cleared.
 */
package com.app.viewmodel

import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

open class BaseViewModel : ViewModel(), LifecycleObserver {
    fun launchUI(blk: suspend CoroutineScope.() -> Unit): Job {
        return viewModelScope.launch {
            blk()
        }
    }
}
