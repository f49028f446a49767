package databinding

import android.widget.LinearLayout
import android.widget.TextView

/** The views of layout service_dialog (ServiceDialog looks them up itself). */
class ServiceDialogBinding(
    val root: LinearLayout,
    val alipay: TextView,
    val vipService: TextView,
    val invoice: TextView
)
