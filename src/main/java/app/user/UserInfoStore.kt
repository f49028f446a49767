package app.user

import android.content.Context
import android.content.SharedPreferences
import app.message.VipInfo
import com.google.gson.Gson

/**
 * The local user store: the cached VIP record (Gson JSON under [userInfoKey]) and the user's
 * settings, in the shared preferences "user_info".
 */
class UserInfoStore(context: Context) {
    val prefs: SharedPreferences = context.getSharedPreferences("user_info", Context.MODE_PRIVATE)
    val userInfoKey: String = "vip_info"
    val notificationKey: String = "ai_notification_enabled"

    /** The cached VIP record, null when none is cached or it cannot be read. */
    fun getUserInfo(): VipInfo? {
        val json = prefs.getString(userInfoKey, null) ?: return null
        return try {
            Gson().fromJson(json, VipInfo::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /** Entry point of the app component that gives the store. */
    interface Provider {
        val store: UserInfoStore
    }
}
