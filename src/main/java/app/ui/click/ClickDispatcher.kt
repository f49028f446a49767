/*
 * Routes taps from several screens through one listener. The action number given at construction
 * picks a branch, and the paired object is cast to that branch's screen type. ServiceDialog builds
 * this listener with action 0 and itself, so a tap there tries to launch an external app through a
 * deep link and then closes the dialog. The fragment branches do one of three things: navigate up,
 * jump from album to home, or play a zoom animation and report a subscribe click.
 */
package app.ui.click

import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.Toast
import app.report.ReportManager
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment
import com.elrelin.photo.enhanceimage.page.fragment.SubscribeVipAction
import com.elrelin.photo.enhanceimage.page.fragment.PicConfirmFragment
import com.elrelin.photo.enhanceimage.page.fragment.TestFragment
import app.nav.NavigationHelper

/**
 * One listener class serves several screens. clickAction picks the branch, and view must be the
 * type that branch casts to, or onClick throws ClassCastException; any other clickAction does
 * nothing.
 */
class ClickDispatcher(val clickAction: Int, val view: Any) :
    View.OnClickListener {

    override fun onClick(v: View) {
        when (clickAction){
            0->{
                view as ServiceDialog
                // Stays false unless startActivity returns without throwing, for example when no
                // installed app handles the alipays scheme. In that case the toast below is shown.
                var isAppInvoked = false

                val ctx=view.hostContext
                // Opens the customer service applet in the Alipay app
                try {
                    val id = ctx.getString(R.string.customer_service_applet_id)
                    val url = "alipays://platformapi/startapp?appId=$id&page=&query="
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // hostContext may not be an Activity, and starting an activity from such a
                    // context without this flag throws.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    ctx.startActivity(intent)
                    isAppInvoked = true
                } catch (e: Exception) {
                    isAppInvoked = false
                }
                if (!isAppInvoked) {
                    Toast.makeText(view.hostContext, R.string.pic_save_fail, Toast.LENGTH_SHORT).show()
                }
                // Runs whether or not the launch succeeded, so the dialog closes after every tap.
                view.dismiss()
            }
            1->{
                view as AlbumFragment
                NavigationHelper.navController(view).navigate(R.id.action_album_to_home, null)
            }
            2->{
                view as HomeFragment
                view.playZoomAnimation(v, SubscribeVipAction(view))
                // Sent on every tap in this branch, regardless of what SubscribeVipAction does.
                ReportManager.report("home_page", mapOf("event" to "c_sub"))
            }
            3->{
                view as PicConfirmFragment
                NavigationHelper.navController(view).navigateUp()
            }
            4->{
                view as TestFragment
                NavigationHelper.navController(view).navigateUp()
            }
        }


    }
}
