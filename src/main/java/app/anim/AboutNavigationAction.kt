/*
 * Handles a settings item tap by navigating from the settings screen to the about screen, then
 * reporting a click event.
 */
package app.anim

import app.nav.NavigationHelper
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.SettingsFragment
import app.report.ReportManager
import settings.SettingItem

/**
 * SettingsFragment 设置项点击：跳转关于页面并上报点击事件
 */
class AboutNavigationAction(private val fragment: SettingsFragment) : ((Int, SettingItem) -> Unit) {
    /**
     * Both arguments are ignored, so any position and item give the same navigation and report.
     */
    override fun invoke(position: Int, item: SettingItem) {
        NavigationHelper.navController(fragment).navigate(R.id.action_sett_to_about, null)
        ReportManager.report("home_page", mapOf("event" to "c_about"))
    }
}
