/*
 * On a true confirmation, requests permission and passes the enhance navigation to run; the
 * argument must be a non-null Boolean.
 */
package app.anim

import app.imaging.requestPermission
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment

class RecentConfirmLambda(private val fragment: RecentFragment) : ((Any?) -> Unit) {
    override fun invoke(confirmed: Any?) {
        if (confirmed as Boolean) {
            fragment.requestPermission(EnhanceNavigateLambda(fragment))
        }
    }
}
