package privacy.dialog

import android.view.View

/** Takes a click and does nothing with it. */
class EmptyClickListener : View.OnClickListener {
    override fun onClick(v: View) = Unit
}
