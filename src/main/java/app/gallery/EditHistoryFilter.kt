/*
 * Reads every edit record newest first by update time, keeps those whose processed image file
 * still exists and deletes the others by id. It then posts the kept list to the view model's
 * historyLiveData.
 */
package app.gallery

import android.net.Uri
import app.imaging.fileExist
import com.elrelin.photo.enhanceimage.bean.EditHistory
import org.litepal.LitePal

/**
 * 加载修图记录。
 * 处理结果已不存在的记录会从数据库中删除。
 */
class EditHistoryFilter(private val viewModel: HistoryViewModel) {

    fun filter() {
        val historyList = ArrayList<EditHistory>()
        val result = LitePal.order("updateTime desc").find(EditHistory::class.java)
        result.forEach { history ->
            if (Uri.parse(history.processedUri).fileExist()) {
                historyList.add(history)
            } else {
                LitePal.delete(EditHistory::class.java, history.id)
            }
        }
        // postValue lets filter run off the main thread; an empty table posts an empty list.
        viewModel.historyLiveData.postValue(historyList)
    }
}
