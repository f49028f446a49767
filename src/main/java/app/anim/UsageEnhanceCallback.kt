/*
 * Starts the enhance flow through requestPermission only when the VIP check reports true. False
 * does nothing.
 */
package app.anim

import app.imaging.requestPermission
import com.elrelin.photo.enhanceimage.page.fragment.UsageFragment

class UsageEnhanceCallback(@JvmField val fragment: UsageFragment) : (Boolean) -> Unit {
    override fun invoke(isVip: Boolean) {
        if (isVip) fragment.requestPermission(UsageEnhanceLambda(fragment))
    }
}
