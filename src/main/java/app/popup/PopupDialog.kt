package app.popup

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.ViewGroup
import android.widget.TextView
import androidx.navigation.NavController
import app.anim.ViewClickDispatcher
import com.elrelin.photo.enhanceimage.R

/**
 * Home's "more" menu: a full-screen transparent dialog whose card sits under the top bar. A tap
 * beside the card dismisses it; an entry dismisses it and navigates from Home.
 */
class PopupDialog(context: Context, private val navController: NavController) : Dialog(context) {
    init {
        setContentView(R.layout.popup_home_more)
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        findViewById<ViewGroup>(R.id.popup_root).setOnClickListener(ViewClickDispatcher(this, 6))
        findViewById<TextView>(R.id.popup_history).setOnClickListener {
            dismiss()
            navController.navigate(R.id.action_homefragment_to_recent)
        }
        findViewById<TextView>(R.id.popup_settings).setOnClickListener {
            dismiss()
            navController.navigate(R.id.action_homefragment_to_settings)
        }
    }
}
