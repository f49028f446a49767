/*
 * When invoked, reports the "usage_color" entry through VipManager.reportEntryFast with a
 * UsageColourCallback bound to the fragment.
 */
package app.anim

import com.elrelin.photo.enhanceimage.page.fragment.UsageFragment
import app.vip.VipManager

class UsageColourAction(
    private val fragment: UsageFragment
) : () -> Unit {

    override fun invoke() {
        VipManager.reportEntryFast(
            fragment.requireContext(), "usage_color",
            UsageColourCallback(fragment)
        )
    }
}
