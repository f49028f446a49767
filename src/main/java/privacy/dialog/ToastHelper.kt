/*
 * Keeps a single Toast, created on the first call and then reused, with fresh text and duration
 * set before each show.
 */
package privacy.dialog

import android.widget.Toast
import com.elrelin.photo.enhanceimage.App

object ToastHelper {
    @JvmField
    val app: App = App.application
    @JvmField
    var toast: Toast? = null

    @JvmStatic
    fun showToast(context: App, duration: Int, text: String) {
        if (toast == null) {
            toast = Toast.makeText(context, text, duration)
        }
        toast!!.duration = duration
        toast!!.setText(text)
        toast!!.show()
    }
}
