package app.anim

import app.imaging.IntroducePrefs
import app.model.EditMode
import app.nav.NavigationHelper
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment

class EnhanceNavigateLambda(private val fragment: RecentFragment) : () -> Unit {
    override fun invoke() {
        fragment.activityViewModel.editMode.value = EditMode.ENHANCE
        // Goes to the album once the enhance intro counts as shown. Otherwise it opens the
        // introduce screen first.
        val id = if (IntroducePrefs.isIntroduceShown(EditMode.ENHANCE)) R.id.albumFragment else R.id.introduceFragment

        NavigationHelper.navController(fragment).navigate(id, null)
    }
}
