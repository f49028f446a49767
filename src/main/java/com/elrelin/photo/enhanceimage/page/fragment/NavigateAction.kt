package com.elrelin.photo.enhanceimage.page.fragment

import app.nav.NavigationHelper
import com.elrelin.photo.enhanceimage.R

class NavigateAction(private val fragment: HomeFragment) : Function0<Unit> {
    override fun invoke() {
        // navController throws without a host, and navigate throws if the current destination
        // does not know this id.
        NavigationHelper.navController(fragment).navigate(R.id.action_homefragment_to_usage, null)
    }
}
