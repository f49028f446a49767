/*
 * Receives an access-token response, saves the token and its absolute expiry time in shared
 * preferences, and passes the token on to an ImageEncodeFunction. Every failure path, including a
 * stream error, passes null instead, so the callback can report the failure.
 */
package app.net.callback

import android.text.TextUtils
import app.imaging.IntroducePrefs
import com.elrelin.photo.network.AccessTokenResponse
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.core.Observer

class AccessTokenObserver(private val callback: ImageEncodeFunction) : Observer<AccessTokenResponse> {
    override fun onSubscribe(d: Disposable) {
        // EMPTY
    }

    override fun onNext(tokenResp: AccessTokenResponse) {
        // The success flag, a non-null result and a non-empty token must all hold; if any one
        // fails, the callback gets null.
        if (tokenResp.isSuccess) {
            if (tokenResp.result != null) {
                if (!TextUtils.isEmpty(tokenResp.result.token)) {
                    val accessToken = tokenResp.result.token
                    IntroducePrefs.prefs.edit().putString("k_a_t", accessToken).apply()
                    // expiresTime is given in seconds
                    val expiryTime = tokenResp.result.expiresTime.toLong() * 1000
                    // The expiry is saved as an absolute epoch-millis deadline: expiresTime 3600
                    // becomes 3,600,000 ms added to the current time.
                    IntroducePrefs.prefs.edit().putLong("k_a_t_e_t",  expiryTime + System.currentTimeMillis()).apply()
                    callback.invoke(tokenResp.result.token)
                } else {
                    callback.invoke(null)
                }
            } else {
                callback.invoke(null)
            }
        } else {
            callback.invoke(null)
        }
    }

    override fun onError(e: Throwable) {
        callback.invoke(null)
    }

    override fun onComplete() {
        // EMPTY
    }
}
