/*
 * Zero-argument action that starts AliPayActivity through its Launcher with the fragment's
 * context, the "btn_sub_vip" string and a NotificationPermissionCallback built on that same
 * context.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import app.vip.NotificationPermissionCallback
import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity

class SubscribeVipAction(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        // requireContext throws if the fragment is not attached when the action runs.
        val context = fragment.requireContext()
        AliPayActivity.Launcher.start(context, "btn_sub_vip", NotificationPermissionCallback(context))
    }
}
