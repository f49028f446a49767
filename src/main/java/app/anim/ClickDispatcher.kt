/*
 * Routes one click to one of three behaviours picked by kind, casting first and second to the
 * types that behaviour needs; mismatched objects fail with a ClassCastException only when the view
 * is clicked.
 */
package app.anim

import android.view.View
import android.widget.ImageView
import app.pay.ActionSheet
import app.vip.VipManager
import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment
import payment.ui.PayDialog

class ClickDispatcher(private val kind: Int, private val first: Any, private val second: Any) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val fragment = first as EditorFragment
                val leftImageView = second as ImageView
                // Kind 0 reports an entry tagged "splash", with a save-confirm callback that holds
                // the image view and the editor fragment.
                VipManager.reportEntryFast(
                    fragment.requireContext(),
                    "splash",
                    EditorFragment.SaveConfirmCallback(leftImageView, fragment)
                )
            }
            1 -> {
                val dialog = first as PayDialog
                @Suppress("UNCHECKED_CAST")
                val goOnCallback = second as Function0<Unit>
                dialog.dismiss()
                goOnCallback.invoke()
            }
            else -> {
                // Any kind other than 0 and 1 allows a null first listener; the sheet is dismissed
                // either way.
                val vipStart = first as View.OnClickListener?
                val actionSheet = second as ActionSheet
                if (vipStart != null) {
                    vipStart.onClick(v)
                }
                actionSheet.dismiss()
            }
        }
    }
}
