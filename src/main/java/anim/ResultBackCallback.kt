package anim

import androidx.activity.OnBackPressedCallback
import app.nav.NavigationHelper
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.ResultFragment

/**
 * The back key on the saved result goes home, as its title-bar back button does.
 */
class ResultBackCallback(private val fragment: ResultFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        NavigationHelper.navController(fragment).popBackStack(R.id.homeFragment, false)
    }
}
