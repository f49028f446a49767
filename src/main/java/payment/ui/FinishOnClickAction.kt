/*
 * Click handler that finishes the subscription manager activity, whichever view was clicked.
 */
package payment.ui

import android.view.View
import com.elrelin.photo.enhanceimage.pay.common.ui.SubManagerActivity

class FinishOnClickAction(private val activity: SubManagerActivity) : Function1<View, Unit> {

    override fun invoke(v: View) {
        activity.finish()
    }
}
