package app.gallery

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.EditMode
import app.vip.VipManager

/**
 * The main activity's shared state: the chosen edit mode and the picked picture.
 */
class MainViewModel2 : ViewModel() {
    val editMode = MutableLiveData<EditMode>()
    val imageUri = MutableLiveData<Uri>()
    val isVip: Boolean get() = VipManager.isVip()

    /** Home's hidden test switch. */
    var optionChecked = false
}
