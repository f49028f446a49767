/*
 * Applies a settings switch change to the fragment state, the saved preferences, the push settings
 * and the list row.
 */
package app.anim

import app.permission.NotificationHelper
import com.elrelin.photo.enhanceimage.page.fragment.SettingsFragment
import app.pay.PushSettings
import settings.SwitchItem

/**
 * SettingsFragment 开关项回调
 * 由关变开时检查通知权限，然后更新开关状态、保存配置并刷新对应列表项
 */
class SettingsToggleAction(private val fragment: SettingsFragment) : ((Int, Boolean) -> Unit) {
    override fun invoke(position: Int, isChecked: Boolean) {
        // Only an off-to-on change checks notification permission, so the old value must be read
        // before it is overwritten below.
        if (!fragment.aiNotificationEnabled && isChecked) {
            fragment.context?.let { NotificationHelper.checkPermission(it) }
        }
        fragment.aiNotificationEnabled = isChecked
        // position indexes settingItems, and that item must be a SwitchItem or the cast throws.
        val item = fragment.settingItems[position] as SwitchItem
        item.isChecked = isChecked
        // apply writes the preference asynchronously, without blocking the click.
        fragment.config.prefs.edit().putBoolean(fragment.config.notificationKey, isChecked).apply()
        PushSettings.notificationEnabled = isChecked
        // Only the changed row is rebound.
        fragment.binding.recyclerView.adapter?.notifyItemChanged(position)
    }
}
