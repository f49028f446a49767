/*
 * Inflates activity_sub_manager detached and wraps the subscription manager page's views: the
 * PayToolBar, three plan rows with their texts, an action button and view, a mask and a loading
 * ViewStub.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewStub
import android.widget.TextView
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.pay.view.PayToolBar

/** The views of layout activity_sub_manager (the subscription manager page). */
class SubManagerBinding(
    val root: View,
    val toolBar: PayToolBar,
    val titleView: View,
    val tvPlanName: TextView,
    val tvPlanStatus: TextView,
    val moneyView: View,
    val tvAmount: TextView,
    val renewView: View,
    val tvNextTime: TextView,
    val actionButton: TextView,
    val actionView: View,
    val viewMask: View,
    val loadingStub: ViewStub
) {
    companion object {
        fun inflate(inflater: LayoutInflater): SubManagerBinding {
            val root = inflater.inflate(R.layout.activity_sub_manager, null, false)
            // Several properties have names that differ from their ids: titleView is
            // plan_title_row, moneyView is plan_money_row and renewView is plan_renew_row, so
            // match them to the layout by id. loadingStub is a ViewStub, so the loading view
            // exists only after it is inflated.
            return SubManagerBinding(
                root,
                root.findViewById(R.id.tool_bar),
                root.findViewById(R.id.plan_title_row),
                root.findViewById(R.id.tv_plan_name),
                root.findViewById(R.id.tv_plan_status),
                root.findViewById(R.id.plan_money_row),
                root.findViewById(R.id.tv_amount),
                root.findViewById(R.id.plan_renew_row),
                root.findViewById(R.id.tv_next_time),
                root.findViewById(R.id.action_button),
                root.findViewById(R.id.action_view),
                root.findViewById(R.id.view_mask),
                root.findViewById(R.id.loading_stub)
            )
        }
    }
}
