/*
 * A BaseViewModel subclass that takes a MainRepository without storing it.
 */
package com.app.viewmodel

import androidx.lifecycle.MutableLiveData
import app.data.repository.MainRepository

class MainViewModel(mainRepository: MainRepository) : BaseViewModel() {
    init {
        MutableLiveData<String>()
    }
}
