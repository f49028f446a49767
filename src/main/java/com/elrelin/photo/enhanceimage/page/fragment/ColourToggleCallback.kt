/*
 * When called with true, hands the colour mode action to the fragment's permission request; false
 * does nothing.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import app.imaging.requestPermission

internal class ColourToggleCallback(private val fragment: HomeFragment) : (Boolean) -> Unit {
    override fun invoke(isVip: Boolean) {
        if (isVip) {
            fragment.requestPermission(
                ColourModeAction(fragment)
            )
        }
    }
}
