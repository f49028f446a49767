/*
 * Shows the badge when the pair's second value is above zero and otherwise sets it GONE. Does
 * nothing while cachedBinding is null.
 */
package app.anim

import android.view.View
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment

class HomeVisibilityLambda(@JvmField val fragment: HomeFragment) : (Pair<*, *>) -> Unit {
    override fun invoke(pair: Pair<*, *>) {
        val binding = fragment.cachedBinding
        val imageView = binding?.ivBadge
        imageView?.visibility = if ((pair.second as Number).toInt() > 0) View.VISIBLE else View.GONE
    }
}
