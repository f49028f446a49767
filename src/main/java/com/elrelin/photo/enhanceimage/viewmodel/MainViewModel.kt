package com.elrelin.photo.enhanceimage.viewmodel

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.gallery.PayStatusChecker
import app.network.ResultCode
import kotlinx.coroutines.launch

/**
 * Home's pay status (the backend's answer and its code); lastStatus is the unread message count it
 * last got, lowered by each read.
 */
class MainViewModel : ViewModel() {
    val payStatus = MutableLiveData<Pair<ResultCode, Int>>()

    fun refreshStatus() {
        viewModelScope.launch { PayStatusChecker(this@MainViewModel).check() }
    }

    companion object {
        var lastStatus = 0
    }
}
