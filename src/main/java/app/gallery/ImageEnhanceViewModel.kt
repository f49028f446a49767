/*
 * Starts an image enhancement for a picture and reports the outcome through resultLiveData as a
 * status code paired with a bitmap. The callback handed to ImageEncodeFunction decides what gets
 * posted. The function is then run with an access token, either the cached one from IntroducePrefs
 * or one fetched from the token API, whose observer receives the same function.
 */
package app.gallery

import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.imaging.IntroducePrefs
import app.imaging.rotateBitmapByExif
import app.net.callback.AccessTokenObserver
import app.net.callback.EnhanceCallback
import app.net.callback.ImageEncodeFunction
import app.network.ApiServiceFactory
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.schedulers.Schedulers
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ImageEnhanceViewModel : ViewModel() {
    /**
     * The first value is 0 on success, paired with the bitmap rotated by the source picture's EXIF
     * data, and 1 on failure, paired with null.
     */
    val resultLiveData = MutableLiveData<Pair<Int, Bitmap?>>()

    /**
     * 调用修图接口。
     */
    fun enhanceImage(context: Context, imgUri: Uri, h: Int) {
        val callback = object : EnhanceCallback {

            override fun onStart() {
            }

            override fun onSuccess(b: Bitmap) {
                // The rotation runs on the IO dispatcher, while setting the value switches back to
                // Main because LiveData.value may only be set on the main thread.
                viewModelScope.launch(Dispatchers.IO) {
                    val rotateBitmap = b.rotateBitmapByExif(imgUri)
                    withContext(Dispatchers.Main) {
                        resultLiveData.value = 0 to rotateBitmap
                    }
                }
            }

            override fun onFailure() {
                // setValue here requires onFailure to be called on the main thread.
                resultLiveData.value = 1 to null
            }
        }
        val function = ImageEncodeFunction(context, imgUri, h, callback)
        // 本地 token 距过期超过 6 秒时才直接使用
        val prefs = IntroducePrefs.prefs
        val currentTimeMillis = System.currentTimeMillis()
        // A missing expiry key reads as 0, which makes remaining negative and forces a fetch. For
        // example, an expiry 5000 ms away gives 5000, which is not above 6000, so a new token is
        // fetched.
        val remaining = prefs.getLong("k_a_t_e_t", 0L) - currentTimeMillis
        var token: String? = null
        if (remaining > 6000L) {
            token = prefs.getString("k_a_t", null)
        }
        // The token is also null when the expiry passes the check but no token string is stored.
        if (token == null) {
            // 获取 Token
            val tokenApi = ApiServiceFactory.ServiceHolder.factory.createService().fetchAccessToken()
            // The request runs on the IO scheduler and its result is observed on the main thread.
            tokenApi.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(AccessTokenObserver(function))
        } else {
            // The cached token is passed straight to the encode function, with no network call for
            // a token.
            function(token)
        }
    }
}
