package com.fenvidor.core.ui

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * Base ViewModel exposing LiveData for a screen's result and message text, which an observing
 * activity or fragment can watch.
 */
open class StateViewModel : ViewModel() {

     val result = MutableLiveData<ViewResult>()
     val message = MutableLiveData<String>()

     private val loading = MutableLiveData<Boolean>()
     private val title = MutableLiveData<String>()
     private val dismissable = MutableLiveData<Boolean>()

     private val refreshing = MutableLiveData<Boolean>()
}
