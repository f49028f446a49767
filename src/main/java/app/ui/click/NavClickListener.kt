package app.ui.click

import android.view.View
import app.nav.NavigationHelper
import app.report.ReportManager
import com.elrelin.photo.enhanceimage.page.activity.WebViewActivity
import com.elrelin.photo.enhanceimage.page.fragment.AboutFragment
import com.elrelin.photo.enhanceimage.page.fragment.ColoringAction
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment
import com.elrelin.photo.enhanceimage.page.fragment.IntroduceFragment
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment

/**
 * index picks the branch, and target must be the class that branch casts to: 1 AboutFragment,
 * 2 HomeFragment, 3 IntroduceFragment, 4 RecentFragment.
 */
class NavClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            1 -> {
                // About's second entry opens the privacy policy.
                val fragment = target as AboutFragment
                WebViewActivity.Launcher.startPrivacyAgreement(fragment.requireContext())
            }
            2 -> {
                // Colouring: zoom, then the VIP gate, the permission and the colour mode.
                val fragment = target as HomeFragment
                fragment.playZoomAnimation(v, ColoringAction(fragment))
                ReportManager.report("home_page", mapOf("event" to "c_coloring"))
            }
            3 -> {
                val fragment = target as IntroduceFragment
                NavigationHelper.navController(fragment).navigateUp()
            }
            4 -> {
                // The same as the back key, whose callback first leaves selection mode.
                val fragment = target as RecentFragment
                fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            }
        }
    }
}
