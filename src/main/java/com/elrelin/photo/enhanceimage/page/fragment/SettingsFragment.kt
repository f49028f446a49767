/*
 * Shows the settings screen as a list holding a notification switch, a feedback entry and an about
 * entry. onActivityCreated binds to the view that already exists, reads the notification
 * preference and configures the toolbar. It then fills the RecyclerView with settingItems, which
 * builds its list on first access and so needs config to be injected by then.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import app.anim.AboutNavigationAction
import anim.BaseSettingsFragment
import app.anim.SettingsDialogAction
import app.anim.SettingsToggleAction
import app.nav.NavigationHelper
import com.elrelin.photo.enhanceimage.R
import databinding.SettingsBinding
import javax.inject.Inject
import message.MessageHelper
import settings.ActionItem
import settings.SettingsAdapter
import settings.SwitchItem
import app.user.UserInfoStore

class SettingsFragment : BaseSettingsFragment(R.layout.settings) {
    @Inject
    lateinit var config: UserInfoStore
    internal lateinit var binding: SettingsBinding
    internal val settingItems by lazy { getSettingsList() }
    internal var aiNotificationEnabled = false

    private fun getSettingsList(): List<Any> =
        mutableListOf<Any>().apply {
            // The switch's initial state and aiNotificationEnabled read the same key, and both
            // default to true when it was never stored.
            add(
                SwitchItem(
                    getString(R.string.ai_notification_switch),
                    config.prefs.getBoolean(config.notificationKey, true),
                    SettingsToggleAction(this@SettingsFragment)
                )
            )
            add(ActionItem(getString(R.string.feedback), SettingsDialogAction(this@SettingsFragment)))
            add(ActionItem(getString(R.string.about), AboutNavigationAction(this@SettingsFragment)))
        }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // bind attaches to the view that already exists instead of inflating a new one.
        binding = SettingsBinding.bind(requireView())
        aiNotificationEnabled = config.prefs.getBoolean(config.notificationKey, true)

        binding.toolbar.apply {
            setBackListener { NavigationHelper.navController(this@SettingsFragment).navigateUp() }
            setTitleColor(Color.BLACK)
            setTitle(getString(R.string.setting))
            adjustStatusBarHeight()
        }

        binding.recyclerView.apply {
            adapter = SettingsAdapter(settingItems)
            layoutManager = LinearLayoutManager(context)
        }

        // Runs last, after the list is attached, and is skipped when no context is available.
        context?.let { MessageHelper.show(it) }
    }
}
