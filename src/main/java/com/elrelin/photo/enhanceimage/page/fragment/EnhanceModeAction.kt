/*
 * Sets the shared edit mode to enhance, then navigates from home to the editor, or to the
 * introduction page while the enhance introduction is not marked shown.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import app.imaging.IntroducePrefs
import app.model.EditMode
import app.nav.NavigationHelper
import com.elrelin.photo.enhanceimage.R

internal class EnhanceModeAction(private val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        fragment.mMainActivityViewModel.editMode.value =
            EditMode.ENHANCE

        val showed = IntroducePrefs.isIntroduceShown(
            EditMode.ENHANCE
        )

        NavigationHelper.navController(fragment)
            .navigate(if (showed) R.id.action_homefragment_to_homeEditor else R.id.action_homefragment_to_introduce, null)
    }
}
