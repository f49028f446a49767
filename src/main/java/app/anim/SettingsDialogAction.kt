/*
 * Opens the service dialog when a settings item is tapped, whichever item it is.
 */
package app.anim

import android.content.ContextWrapper
import com.elrelin.photo.enhanceimage.page.fragment.SettingsFragment
import app.ui.click.ServiceDialog
import settings.SettingItem

/**
 * SettingsFragment 设置项点击：弹出 ServiceDialog
 */
class SettingsDialogAction(private val fragment: SettingsFragment) : ((Int, SettingItem) -> Unit) {
    override fun invoke(position: Int, item: SettingItem) {
        // Nothing happens when the fragment is detached and has no context.
        fragment.context?.let { ServiceDialog(it as ContextWrapper).show() }
    }
}
