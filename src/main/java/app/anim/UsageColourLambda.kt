/*
 * Puts the shared edit session into COLOUR mode. It then navigates to the album if the colour
 * introduction was already shown, and to the introduction screen otherwise.
 */
package app.anim

import app.gallery.EditSessionViewModel
import app.imaging.IntroducePrefs
import app.model.EditMode
import app.nav.NavigationHelper
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.UsageFragment

class UsageColourLambda(@JvmField val fragment: UsageFragment) : () -> Unit {
    override fun invoke() {
        // mainViewModel.value must be an EditSessionViewModel, or this cast throws.
        val editSession = fragment.mainViewModel.value as EditSessionViewModel
        editSession.editMode.value = EditMode.COLOUR
        val isIntroduceShown = IntroducePrefs.isIntroduceShown(EditMode.COLOUR)
        NavigationHelper.navController(fragment).navigate(if (isIntroduceShown) R.id.albumFragment else R.id.introduceFragment, null)
    }
}
