package app.gallery

import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.model.EditMode

/**
 * The main activity's shared state: the chosen edit mode and the picked picture.
 */
class EditSessionViewModel : ViewModel() {
    val editMode = MutableLiveData<EditMode>()
    val imageUri = MutableLiveData<Uri>()

    /** Home's hidden test switch: on, a picked picture goes to the test page. */
    var optionChecked = false
}
