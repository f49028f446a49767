/*
 * Maps a link key to a screen. The user agreement and privacy keys open their WebViewActivity
 * pages, while every other key, including both VIP keys, does nothing.
 */
package app.vip

import android.content.Context
import com.elrelin.photo.enhanceimage.page.activity.WebViewActivity

/**
 * 按链接标识打开对应的协议页面。
 */
class WebLinkClickHandler(
    private val service: Context
) : (String) -> Unit {
    override fun invoke(key: String) {
        when (key) {
            "user_agreement" -> WebViewActivity.Launcher.startUserAgreement(service)
            "privacy"        -> WebViewActivity.Launcher.startPrivacyAgreement(service)
            "vip_subscribe"  -> Unit  // 暂不处理
            "vip_terms"      -> Unit  // 暂不处理
            else             -> Unit
        }
    }
}
