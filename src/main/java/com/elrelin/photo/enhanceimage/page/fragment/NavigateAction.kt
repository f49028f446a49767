package com.elrelin.photo.enhanceimage.page.fragment

import androidx.navigation.fragment.findNavController

class NavigateAction(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        // findNavController throws without a host, and navigate throws if the current destination
        // does not know this id.
        fragment.findNavController().navigate(2131230792, null)
    }
}
