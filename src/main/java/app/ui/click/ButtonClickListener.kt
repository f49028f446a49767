package app.ui.click

import android.view.View
import app.anim.RecentConfirmLambda
import app.nav.NavigationHelper
import app.report.ReportManager
import app.vip.VipManager
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment
import com.elrelin.photo.enhanceimage.page.fragment.ImproveAction
import com.elrelin.photo.enhanceimage.page.fragment.IntroduceFragment
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment
import com.elrelin.photo.enhanceimage.page.fragment.WebViewFragment

/**
 * index picks the branch, and target must be the class that branch casts to: 1 EditorFragment,
 * 2 HomeFragment, 3 IntroduceFragment, 4 RecentFragment, 5 WebViewFragment.
 */
class ButtonClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            1 -> {
                // A tap on the result overlay hides it again.
                val fragment = target as EditorFragment
                fragment.showResultImage(false)
            }
            2 -> {
                // Improve: zoom, then the VIP gate, the permission and the enhance mode.
                val fragment = target as HomeFragment
                fragment.playZoomAnimation(v, ImproveAction(fragment))
                ReportManager.report("home_page", mapOf("event" to "c_improve"))
            }
            3 -> {
                // The introduction's action goes on to the album.
                val fragment = target as IntroduceFragment
                NavigationHelper.navController(fragment).navigate(R.id.action_introduce_to_album)
            }
            4 -> {
                // A new enhance from the history page, behind the VIP gate.
                val fragment = target as RecentFragment
                VipManager.reportEntryFast(fragment.requireContext(), "history_enhance", RecentConfirmLambda(fragment))
            }
            5 -> {
                val fragment = target as WebViewFragment
                NavigationHelper.navController(fragment).navigateUp()
            }
        }
    }
}
