/*
 * Stand-in for the "social core" SDK (WeChat sign-in and WeChat Pay helper) that the WeChat entry
 * activities report to: no registry serves it, and sign-in and billing are not rebuilt here, so
 * nobody gets signed in and no order gets paid; results only go to the log.
 */
package sdk.social.core.network

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Observer
import io.reactivex.rxjava3.disposables.Disposable
import sdk.social.core.wechat.callback.AuthCallback

/** The SDK's sign-in service. */
class AuthService {
    val api = AuthApi()

    object AuthServiceFactory {
        @JvmField
        val lazyService: Lazy<AuthService> = lazy { AuthService() }
    }
}

class AuthApi {
    /** Signs in with a WeChat auth code: the stand-in answers "not signed in". */
    fun wechatLogin(packageName: String, code: String): Observable<Any> =
        Observable.error(IllegalStateException("WeChat sign-in is not available"))
}

/** Passes a sign-in result to [callback]. */
class AuthResultSubscriber(private val callback: AuthCallback) : Observer<Any> {
    override fun onSubscribe(d: Disposable) {}

    override fun onNext(t: Any) {
        callback.onSuccess(t)
    }

    override fun onError(e: Throwable) {
        callback.onFailure(e)
    }

    override fun onComplete() {}
}
