package payment.ui

import android.view.View

/** Takes a click and does nothing, so the view swallows it. */
class EmptyClickListener2 : View.OnClickListener {
    override fun onClick(v: View?) {
    }
}
