/*
 * Serves as the click listener for several screens. The type picks a branch, and target is cast to
 * the object that branch expects, so a mismatched pair throws ClassCastException on click. The
 * branches toggle a history row's selection, close screens or sheets, open the message list, start
 * the VIP entry flow, request notification permission, or show a cancel-subscription sheet.
 */
package app.history

import android.content.Intent
import android.view.View
import app.anim.RecentConfirmLambda
import app.permission.NotificationHelper
import app.report.ReportManager
import app.pay.ActionSheet
import app.ui.click.AboutClickListener
import app.vip.VipManager
import com.elrelin.photo.enhanceimage.page.activity.WebViewActivity
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment
import com.elrelin.photo.enhanceimage.push.MessageListActivity
import com.elrelin.photo.enhanceimage.push.NotificationPermissionActivity
import com.elrelin.photo.enhanceimage.R
import com.tools.pay.ui.SubInfoActivity

class ClickDispatcher(val type: Int, val target: Any) : View.OnClickListener {
    override fun onClick(view: View) {
        when (type) {
            0 -> { // HistoryViewHolder
                val holder = target as HistoryAdapter.HistoryViewHolder
                // Changes the item's own checked flag so the state survives rebinding, then
                // mirrors it on the check mark and tells the adapter's listener. Unlike
                // ItemClickListener, this does not check selectionMode.
                holder.mItem.checked = !holder.mItem.checked
                holder.checkBox.isSelected = holder.mItem.checked
                (holder.bindingAdapter as HistoryAdapter).listener?.onSelectionChanged()
            }
            1 -> { // WebViewActivity
                val activity = target as WebViewActivity
                activity.finish()
            }
            2 -> { // HomeFragment
                val fragment = target as HomeFragment
                // The report is sent before the context check, so the click is counted even when
                // the fragment is detached and nothing opens.
                ReportManager.reportPair(
                    "click_noti_center_entrance",
                    "noti_center_entrance_click",
                    "noti_center_entrance_click"
                )
                // A detached fragment has no context, so the branch returns without navigating.
                val context = fragment.context ?: return
                val intent = Intent(context, MessageListActivity::class.java)
                context.startActivity(intent)
            }
            3 -> { // RecentFragment
                val fragment = target as RecentFragment
                // requireContext throws if the fragment is detached, unlike the null check in
                // branch 2.
                VipManager.reportEntryFast(
                    fragment.requireContext(),
                    "history_enhance",
                    RecentConfirmLambda(fragment)
                )
            }
            4 -> { // NotificationPermissionActivity
                val activity = target as NotificationPermissionActivity
                // The permission request is made from this activity before it is finished.
                NotificationHelper.requestPermission(activity)
                activity.finish()
            }
            5 -> Unit // Material's dropdown end-icon click, library code not rebuilt
            6 -> { // ActionSheet
                val sheet = target as ActionSheet
                sheet.dismiss()
            }
            else -> { // SubInfoActivity
                // Every type that is not 0 to 6 ends up here, so the target must then be a
                // SubInfoActivity.
                val activity = target as SubInfoActivity
                // The message and positive button are set inside apply, before show is called. The
                // button's listener is AboutClickListener type 11 holding the activity.
                ActionSheet(activity).apply {
                    setMessage(activity.getString(R.string.pay_sdk_cancel_sub_desc))
                    setPositiveButton(
                        activity.getString(R.string.ok),
                        AboutClickListener(11, activity)
                    )
                }.show()
            }
        }
    }
}
