package app.anim

import android.view.View
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.HomeFragment

/**
 * End of the intro: the views are left as HomeFragment sets them when the intro is skipped.
 */
class HomeSetEndLambda(@JvmField val fragment: HomeFragment) : () -> Unit {
    override fun invoke() {
        val binding = fragment.mViewBinding
        binding.imgDecor.visibility = View.VISIBLE
        binding.imgSolgan.setImageResource(R.drawable.image_logo)
        binding.sloganAnim.visibility = View.GONE
    }
}
