/*
 * Keeps the subscription screen in step with the current user state, so that every value from
 * OrderService.userState rewrites the name, avatar, VIP badge and date text. load suspends for as
 * long as the flow is collected, so it must run in a coroutine, and cancelling that coroutine
 * stops the updates.
 */
package app.subinfo

import android.content.res.ColorStateList
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import app.pay.ActivitySubInfoBinding
import app.pay.GlobalContext
import app.pay.OrderService
import com.elrelin.photo.enhanceimage.R
import com.tools.pay.ui.SubInfoActivity
import kotlinx.coroutines.flow.collectLatest

class SubInfoLoader(
    val binding: ActivitySubInfoBinding,
    val activity: SubInfoActivity
) {
    suspend fun load() {
        val flow = OrderService.userState
        // collectLatest cancels an unfinished block when a newer state arrives, so only the latest
        // state is rendered.
        flow.collectLatest { userInfo ->
            if (userInfo != null) {
                // Falls back to accountId only when userId is empty: userId "" with accountId "a1"
                // shows "ID：a1".
                val id = userInfo.userId.ifEmpty { userInfo.accountId }
                binding.name.setText("ID：${id}")
                val avatarLoader = GlobalContext.config().avatarLoader
                avatarLoader?.load?.invoke(binding.avatar)
            } else {
                binding.name.setText("游客")
                val avatarLoader = GlobalContext.config().avatarLoader
                avatarLoader?.load?.invoke(binding.avatar)
            }

            // A null state counts as not VIP, and inside the VIP branch userInfo is smart-cast to
            // non-null.
            val isVip = userInfo != null && userInfo.isActive
            if (isVip) {
                // Visibility is written only when it differs, here and in the non-VIP branch.
                if (binding.vipBadge.visibility != View.VISIBLE) {
                    binding.vipBadge.visibility = View.VISIBLE
                }
                if (userInfo.isLifetime) {
                    binding.date.setText(activity.getString(R.string.pay_sdk_whole_life_vip))
                    binding.date.setTextColor(
                        ColorStateList.valueOf(
                            Color.parseColor("#8D5814")
                        )
                    )
                } else {
                    val title = activity.getString(R.string.pay_sdk_expire_date)
                    val string: SpannableString = SpannableString("$title  ${userInfo.expireTime}")
                    val colorSpan = ForegroundColorSpan(Color.parseColor("#8D5814"))
                    // The span starts at title.length, so the title keeps its default colour while
                    // the two spaces and expireTime take the span colour.
                    string.setSpan(
                        colorSpan,
                        title.length,
                        string.length,
                        Spannable.SPAN_INCLUSIVE_INCLUSIVE
                    )
                    binding.date.setText(string)
                }
            } else {
                if (binding.vipBadge.visibility != View.GONE) binding.vipBadge.visibility = View.GONE
                binding.date.setText(R.string.pay_sdk_not_vip)
            }
        }
    }
}
