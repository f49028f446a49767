/*
 * Turns off the recent screen's loading state and shows its empty stub, whatever the list holds.
 */
package app.anim

import android.view.View
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment

class RecentResetLambda(private val fragment: RecentFragment) : () -> Unit {
    override fun invoke() {
        fragment.setLoading(false)
        fragment.mViewBinding.stubEmpty.visibility = View.VISIBLE
    }
}
