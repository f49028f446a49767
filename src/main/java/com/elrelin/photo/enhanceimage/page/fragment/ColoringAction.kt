/*
 * Zero-argument action that passes the fragment's context, the "coloring" key and a
 * ColourToggleCallback for the fragment to VipManager.reportEntryFast.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import app.vip.VipManager

class ColoringAction(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        VipManager.reportEntryFast(
            fragment.requireContext(),
            "coloring",
            ColourToggleCallback(fragment)
        )
    }
}
