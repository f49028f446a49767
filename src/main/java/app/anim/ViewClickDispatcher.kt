/*
 * Acts as one click listener for several screens. The action number picks a branch, and target is
 * cast to the type that branch expects, so a mismatched pair throws ClassCastException. The
 * branches open the question page from About, run the editor's back handling, open payment from
 * Home, share a result, start the enhance VIP check on Usage, or dismiss a dialog or sheet.
 */
package app.anim

import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.imaging.NetworkUtil
import app.nav.NavigationHelper
import app.pay.ActionSheet
import app.popup.PopupDialog
import app.report.ReportManager
import app.vip.NotificationPermissionCallback
import app.vip.VipManager
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.AboutFragment
import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment
import com.elrelin.photo.enhanceimage.page.fragment.ResultFragment
import com.elrelin.photo.enhanceimage.page.fragment.UsageFragment
import com.elrelin.photo.enhanceimage.pay.common.ui.AliPayActivity
import payment.ui.PayDialog
import privacy.dialog.ToastHelper

class ViewClickDispatcher(
    @JvmField val target: View.OnCreateContextMenuListener,
    @JvmField val action: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (action) {
            0 -> {
                val fragment = target as AboutFragment
                // The question page gets the first option's text as its title and the question_url
                // string as its url.
                NavigationHelper.navController(fragment).navigate(R.id.question_fragment, Bundle().apply {
                    putString("title", fragment.viewBinding.firstOptionText.text.toString())
                    putString("url", fragment.getString(R.string.question_url))
                })
                return
            }

            1 -> {
                val fragment = target as EditorFragment
                fragment.handleBack()
                return
            }

            2 -> {
                val fragment = target as HomeFragment
                // While isAnimationRunning() is true the tap does nothing, and nothing is reported
                // either.
                if (!fragment.isAnimationRunning()) {
                    val context = fragment.requireContext()
                    AliPayActivity.Launcher.start(
                        context,
                        "btn_top_vip",
                        NotificationPermissionCallback(context)
                    )
                    ReportManager.report(
                        "home_page",
                        mapOf(Pair("event", "c_top_vip"))
                    )
                }
                return
            }

            3 -> {
                val fragment = target as ResultFragment
                // With no network only a toast appears. Share errors are printed and swallowed,
                // and the share-button event is reported in every case.
                if (!NetworkUtil.isConnected()) {
                    val appContext = ToastHelper.app
                    ToastHelper.showToast(appContext, Toast.LENGTH_SHORT, appContext.getString(R.string.hint_no_net))
                } else {
                    try {
                        fragment.shareImage(fragment.mUri)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
                ReportManager.report(
                    "result_page",
                    mapOf(Pair("event", "c_share_btn"))
                )
                return
            }

            4 -> {
                val fragment = target as UsageFragment
                // Given a true result, UsageEnhanceCallback requests permission and then opens
                // enhance mode. A false result does nothing.
                VipManager.reportEntryFast(fragment.requireContext(), "usage_enhance", UsageEnhanceCallback(fragment))
                return
            }

            5 -> {
                (target as PayDialog).dismiss()
                return
            }

            6 -> {
                val dialog = target as PopupDialog
                dialog.dismiss()
                return
            }

            else -> {
                // Any action outside 0 to 6 treats target as an ActionSheet and dismisses it.
                val sheet = target as ActionSheet
                sheet.dismiss()
                return
            }
        }
    }
}
