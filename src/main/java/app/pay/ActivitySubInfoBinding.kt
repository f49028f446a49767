package app.pay

import android.widget.ImageView
import android.widget.TextView

/** The views of layout pay_sdk_sub_info (SubInfoActivity looks them up). */
class ActivitySubInfoBinding(
    val avatar: ImageView,
    val back: ImageView,
    val cancelSub: TextView,
    val date: TextView,
    val name: TextView,
    val nextPayAmount: TextView,
    val nextPayDate: TextView,
    val payChannel: TextView,
    val vipBadge: ImageView
)
