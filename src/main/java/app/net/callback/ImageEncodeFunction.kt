/*
 * Given a token, copies the image at the Uri to a temp file, re-encodes it as a full-quality JPEG
 * and encodes those bytes with ImageCodec. It then posts the result to the colorize or enhance
 * endpoint, and an ImageObserver reports the reply to the EnhanceCallback. It runs as
 * AccessTokenObserver's callback, so a null token means no usable token was obtained.
 */
package app.net.callback

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import app.imaging.ImageCodec
import app.imaging.copyToTempFile
import app.network.ApiServiceFactory
import io.reactivex.rxjava3.schedulers.Schedulers
import java.io.ByteArrayOutputStream
import java.io.IOException
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers

class ImageEncodeFunction(
    private val context: Context,
    private val uri: Uri,
    private val mode: Int,
    private val callback: EnhanceCallback
) : (String?) -> Unit {

    override fun invoke(token: String?) {
        if (token == null) {
            callback.onFailure()
            return
        }
        val file = copyToTempFile(context, uri)
        var encoded = ""
        // If the file cannot be decoded, encoded stays empty and an empty string is still sent.
        val bmp = BitmapFactory.decodeFile(file.absolutePath)
        if (bmp != null) {
            val bos = ByteArrayOutputStream()
            try {
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, bos)
                bos.flush()
                bos.close()
                // The bytes are read after close; closing a ByteArrayOutputStream has no effect on
                // its contents.
                encoded = ImageCodec.encode(bos.toByteArray())
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                try {
                    bos.flush()
                    bos.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        // keep only the part after a possible "prefix," header
        val dataSection = encoded.substring(encoded.indexOf(",") + 1)

        val apiService = ApiServiceFactory.ServiceHolder.factory.createService()
        // Only mode 2 (colour) selects colorizeImage. Any other value uses enhanceImage.
        val observable = if (mode == 2) {
            apiService.colorizeImage(token, dataSection)
        } else {
            apiService.enhanceImage(token, dataSection)
        }
        // The request runs on the IO scheduler, and results come back on the main thread, where
        // ImageObserver calls the callback.
        observable
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(ImageObserver(callback))
    }

}
