package com.elrelin.photo.enhanceimage.push

import a7.PushMessage
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.tools.pay.PayPush
import h5.ResultCode
import m5.CoroutineHelper
import app.net.DebugConfig
import r8.c_2

class MessageViewModel : ViewModel() {
    var pendingRequests = 1
    val pageSize = 10
    private val listLiveData by lazy {
        MutableLiveData<Pair<ResultCode, List<PushMessage>>>()
    }
    private val booleanLiveData by lazy {
        MutableLiveData<Pair<ResultCode, Boolean>>()
    }
    private val messageLiveData by lazy {
        MutableLiveData<Pair<ResultCode, PushMessage?>>()
    }

    fun getMessageLiveData(): MutableLiveData<Pair<ResultCode, PushMessage?>> {
        return messageLiveData
    }

    fun getBooleanLiveData(): MutableLiveData<Pair<ResultCode, Boolean>> {
        return booleanLiveData
    }

    /**
     * pendingRequests is the page number, starting at 1; a next-page call advances it before
     * fetching, e.g. to page 2 with pageSize 10.
     */
    fun fetchMessages(nextPage: Boolean) {
        if (nextPage) pendingRequests++
        CoroutineHelper.launch(CoroutineHelper.scope(this)) {
            try {
                val result = PayPush.fetchList(pendingRequests, pageSize)
                if (result.isNotEmpty()) {
                    listLiveData.l(Pair(ResultCode.SUC, result))
                    //未读标记
                    if (result.any { it.isUnread() }) {
                        // Runs only when the fetched page holds at least one unread message.
                        c_2.b().f(DebugConfig())
                    }
                } else {
                    // An empty page undoes the advance, so a later next-page call asks for this
                    // page again.
                    pendingRequests--
                    listLiveData.l(Pair(ResultCode.SUC, emptyList()))
                }
            } catch (e: Exception) {
                // Same rollback on failure; observers get EXCEPTION with an empty list.
                pendingRequests--
                listLiveData.l(Pair(ResultCode.EXCEPTION, emptyList()))
            }
        }
    }


    fun sendMessage(account: String?) {
        if (account == null) return
        CoroutineHelper.launch(CoroutineHelper.scope(this)) {
            try {
                val result = PayPush.getMessage(account)
                if (result != null) {
                    messageLiveData.l(Pair(ResultCode.SUC, result))
                } else {
                    // Null maps to FAIL, kept apart from EXCEPTION for thrown errors.
                    messageLiveData.l(Pair(ResultCode.FAIL, null))
                }
            } catch (e: Exception) {
                messageLiveData.l(Pair(ResultCode.EXCEPTION, null))
            }
        }
    }

    //校验账号
    fun verifyMessage(account: String?) {
        // A null account posts nothing, so observers get no result.
        if (account == null) return
        CoroutineHelper.launch(CoroutineHelper.scope(this)) {
            try {
                val result = PayPush.verify(account)
                if (result) {
                    booleanLiveData.l(Pair(ResultCode.SUC, true))
                } else {
                    booleanLiveData.l(Pair(ResultCode.FAIL, false))
                }
            } catch (e: Exception) {
                booleanLiveData.l(Pair(ResultCode.EXCEPTION, false))

            }
        }
    }
}
