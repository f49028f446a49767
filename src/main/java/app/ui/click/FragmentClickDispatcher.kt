package app.ui.click

import android.view.View
import app.nav.NavigationHelper
import app.popup.PopupDialog
import app.report.ReportManager
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment

/**
 * index 2 expects a HomeFragment target (the "more" icon).
 */
class FragmentClickDispatcher(private val target: Any, private val index: Int) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            2 -> {
                val fragment = target as HomeFragment
                // Like the VIP icon beside it, ignored while a zoom runs.
                if (!fragment.isAnimationRunning()) {
                    PopupDialog(fragment.requireContext(), NavigationHelper.navController(fragment)).show()
                    ReportManager.report("home_page", mapOf("event" to "c_more"))
                }
            }
        }
    }
}
