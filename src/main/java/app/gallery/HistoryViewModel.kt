package app.gallery

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.elrelin.photo.enhanceimage.bean.EditHistory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The history page's state: the saved pairs, whether the page is in selection mode, and whether
 * any pair is checked.
 */
class HistoryViewModel : ViewModel() {
    val historyLiveData = MutableLiveData<ArrayList<EditHistory>>()
    val selecting = MutableLiveData(false)
    val hasSelection = MutableLiveData(false)

    /** Reads the history off the main thread; the list arrives through historyLiveData. */
    fun loadHistory() {
        viewModelScope.launch(Dispatchers.IO) { EditHistoryFilter(this@HistoryViewModel).filter() }
    }
}
