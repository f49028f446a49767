package app.imaging

import android.content.Context
import android.net.ConnectivityManager
import com.elrelin.photo.enhanceimage.App

/** The state of the active network, through ConnectivityManager. */
object NetworkUtil {
    private val connectivityManager: ConnectivityManager
        get() = App.application.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /** True when there is an active network and it is connected. */
    @Suppress("DEPRECATION")
    fun isConnected(): Boolean = connectivityManager.activeNetworkInfo?.isConnected == true

    /** True when there is an active network and it is available. */
    @Suppress("DEPRECATION")
    fun isAvailable(): Boolean = connectivityManager.activeNetworkInfo?.isAvailable == true
}
