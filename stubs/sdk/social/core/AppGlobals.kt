/*
 * Stand-in for the "social core" SDK (WeChat sign-in and WeChat Pay helper) that the WeChat entry
 * activities report to: no registry serves it, and sign-in and billing are not rebuilt here, so
 * nobody gets signed in and no order gets paid; results only go to the log.
 */
package sdk.social.core

import app.pay.GlobalContext

/** The SDK's globals: the app it was initialised for, the one it runs in. */
object AppGlobals {
    @JvmField
    var mAppInfo: AppInfo? = AppInfo(GlobalContext.appContext().packageName)
}

class AppInfo(val packageName: String)
