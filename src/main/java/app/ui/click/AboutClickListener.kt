package app.ui.click

import android.view.View
import androidx.lifecycle.lifecycleScope
import app.anim.DeleteCheckedCallback
import app.nav.NavigationHelper
import app.pay.GlobalContext
import app.pay.updateSubInfo
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.AboutFragment
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment
import com.elrelin.photo.enhanceimage.page.fragment.ResultFragment
import com.tools.pay.ui.SubInfoActivity
import kotlinx.coroutines.launch

/**
 * index picks the branch, and target must be the class that branch casts to: 0 AboutFragment,
 * 2 RecentFragment, 3 ResultFragment, 11 SubInfoActivity.
 */
class AboutClickListener(private val index: Int, private val target: Any) : View.OnClickListener {
    override fun onClick(v: View) {
        when (index) {
            0 -> {
                val fragment = target as AboutFragment
                // On its own page (AboutActivity) there is nothing to go up to: the page closes.
                if (!NavigationHelper.navController(fragment).navigateUp()) fragment.requireActivity().finish()
            }
            2 -> {
                // Asks before the checked history items are deleted.
                val fragment = target as RecentFragment
                val dialog = ConfirmDialog()
                dialog.title = fragment.getString(R.string.delete_history_title)
                dialog.confirmText = fragment.getString(R.string.delete_history_confirm)
                dialog.cancelText = fragment.getString(R.string.delete_history_cancel)
                dialog.iconRes = R.drawable.icon_delete
                dialog.listener = DeleteCheckedCallback(fragment, dialog)
                dialog.show(fragment.childFragmentManager, "confirm")
            }
            3 -> {
                // Back from the saved result goes home rather than to the editor.
                val fragment = target as ResultFragment
                NavigationHelper.navController(fragment).popBackStack(R.id.homeFragment, false)
            }
            11 -> {
                // Confirmed cancel of auto-renewal: the backend cancels it, then the page reloads
                // the subscription detail.
                val activity = target as SubInfoActivity
                activity.lifecycleScope.launch {
                    if (GlobalContext.cancelSubscription()) {
                        activity.updateSubInfo()
                    }
                }
            }
        }
    }
}
