/*
 * Loads a page of push messages, a single message, or a mark-read result through PayPush in
 * viewModelScope. Each outcome is posted as a ResultCode paired with data to its own LiveData, so
 * observers tell success, failure and exception apart. page is shared state: fetchMessages moves
 * it forward for a next page and rolls it back when a page comes back empty or throws, so a retry
 * asks for the same page. Each call starts its own coroutine, and overlapping calls are not
 * ordered against each other.
 */
package com.elrelin.photo.enhanceimage.push

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.network.ResultCode
import app.push.MessageChangedEvent
import app.push.PushMessage
import com.tools.pay.PayPush
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus

class MessageViewModel : ViewModel() {
    var page = 1
    val pageSize = 10
    val listLiveData by lazy {
        MutableLiveData<Pair<ResultCode, List<PushMessage>>>()
    }
    val readLiveData by lazy {
        MutableLiveData<Pair<ResultCode, Boolean>>()
    }
    val messageLiveData by lazy {
        MutableLiveData<Pair<ResultCode, PushMessage?>>()
    }

    /**
     * page is the page number, starting at 1; a next-page call advances it before fetching,
     * e.g. to page 2 with pageSize 10.
     */
    fun fetchMessages(nextPage: Boolean) {
        // A call without nextPage reuses the current page rather than resetting to 1. For example,
        // after reaching page 3, a refresh fetches page 3 again.
        if (nextPage) page++
        viewModelScope.launch {
            try {
                val result = PayPush.fetchList(page, pageSize)
                if (result.isNotEmpty()) {
                    listLiveData.postValue(Pair(ResultCode.SUC, result))
                    //未读标记
                    if (result.any { !it.isRead }) {
                        // The event is posted only when this page holds at least one unread item.
                        // A page where every item is read posts nothing.
                        EventBus.getDefault().post(MessageChangedEvent())
                    }
                } else {
                    // An empty page is reported as SUC with an empty list, not as a failure. page
                    // steps back so the next call retries it; for example, an empty page 3 leaves
                    // page at 2.
                    page--
                    listLiveData.postValue(Pair(ResultCode.SUC, emptyList()))
                }
            } catch (e: Exception) {
                page--
                listLiveData.postValue(Pair(ResultCode.EXCEPTION, emptyList()))
            }
        }
    }


    /**
     * A null id returns without posting. A missing message gives FAIL and a thrown error gives
     * EXCEPTION, both with a null message.
     */
    fun fetchMessage(id: String?) {
        if (id == null) return
        viewModelScope.launch {
            try {
                val result = PayPush.getMessage(id)
                if (result != null) {
                    messageLiveData.postValue(Pair(ResultCode.SUC, result))
                } else {
                    messageLiveData.postValue(Pair(ResultCode.FAIL, null))
                }
            } catch (e: Exception) {
                messageLiveData.postValue(Pair(ResultCode.EXCEPTION, null))
            }
        }
    }

    // 标记已读
    fun markRead(id: String?) {
        // A null id posts nothing, so observers get no result.
        if (id == null) return
        viewModelScope.launch {
            try {
                val result = PayPush.markRead(id)
                if (result) {
                    readLiveData.postValue(Pair(ResultCode.SUC, true))
                } else {
                    readLiveData.postValue(Pair(ResultCode.FAIL, false))
                }
            } catch (e: Exception) {
                readLiveData.postValue(Pair(ResultCode.EXCEPTION, false))

            }
        }
    }
}
