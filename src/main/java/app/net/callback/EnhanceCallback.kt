package app.net.callback

import android.graphics.Bitmap

/**
 * Progress of one enhance or colourise request.
 */
interface EnhanceCallback {
    fun onStart()
    fun onSuccess(b: Bitmap)
    fun onFailure()
}
