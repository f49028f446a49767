/*
 * Keeps four push and account flags in one private preferences file. Each getter reads the file
 * anew, and each setter writes with apply(), which updates the in-memory value at once and saves
 * it to disk in the background.
 */
package app.pay

import android.content.Context
import android.content.SharedPreferences
import com.elrelin.photo.enhanceimage.App

/** Push and account flags, kept in the shared preferences "push_settings". */
object PushSettings {
    /**
     * Lazy, so the file is opened on first use, which has to come after App.onCreate has set
     * App.application.
     */
    private val prefs: SharedPreferences by lazy {
        App.application.getSharedPreferences("push_settings", Context.MODE_PRIVATE)
    }

    /**
     * Reads true until something stores false.
     */
    var isFirstOpen: Boolean
        get() = prefs.getBoolean("is_first_open", true)
        set(value) = prefs.edit().putBoolean("is_first_open", value).apply()

    var deviceToken: String
        get() = prefs.getString("device_token", "") ?: ""
        set(value) = prefs.edit().putString("device_token", value).apply()

    var notificationEnabled: Boolean
        get() = prefs.getBoolean("notification_enabled", true)
        set(value) = prefs.edit().putBoolean("notification_enabled", value).apply()

    var vipFlag: Boolean
        get() = prefs.getBoolean("vip_flag", false)
        set(value) = prefs.edit().putBoolean("vip_flag", value).apply()
}
