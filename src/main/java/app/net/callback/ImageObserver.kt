/*
 * Turns the image response into a Bitmap and reports through EnhanceCallback. It calls onStart on
 * subscribe and onSuccess with the decoded bitmap. It calls onFailure for a null image, a decoding
 * exception or a stream error.
 */
package app.net.callback

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.util.Base64
import com.elrelin.photo.network.response.ImageResponse
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observer

class ImageObserver(private val callback: EnhanceCallback) : Observer<ImageResponse> {

    override fun onSubscribe(d: Disposable) {
        callback.onStart()
    }

    override fun onNext(imageResponse: ImageResponse) {
        try {
            if (imageResponse.image != null) {
                val decodedString = Base64.decode(imageResponse.image, Base64.DEFAULT)
                // Declaring the Bitmap as non-null makes a null decode result throw here, and the
                // catch turns that into onFailure.
                val decodedByte: Bitmap = BitmapFactory.decodeByteArray(decodedString, 0, decodedString.size)
                callback.onSuccess(decodedByte)
            } else callback.onFailure()
        } catch (e: Exception) {
            callback.onFailure()
        }
    }

    override fun onError(e: Throwable) {
        callback.onFailure()
    }

    override fun onComplete() {
        // EMPTY
    }
}
