/*
 * Base fragment that inflates the given layout and offers lazy ViewModel providers at two scopes:
 * its own, and its host activity's via getViewModel, so fragments of one activity get the same
 * instances.
 */
package app.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elrelin.photo.enhanceimage.page.activity.MainActivity

abstract class BaseFragment(
    @LayoutRes contentLayoutId: Int
) : Fragment(contentLayoutId) {

    val viewModelLazy: Lazy<ViewModelProvider> = lazy { ViewModelProvider(this) }

    /**
     * Scoped to the activity rather than this fragment, so the ViewModels are shared with everything else
     * using that scope.
     */
    val activityViewModelLazy: Lazy<ViewModelProvider> =
        lazy { ViewModelProvider(requireActivity()) }

    /**
     * 获取当前Activity的ViewModel
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        // Reading this lazy calls requireActivity, which throws if the fragment is not attached.
        return activityViewModelLazy.value.get(modelClass)
    }

    override fun onActivityCreated(bundle: Bundle?) {
        super.onActivityCreated(bundle)
        // Only inside MainActivity, the window gets a white background unless it already has a
        // plain colour drawable, which is kept as it is.
        if (requireActivity() is MainActivity) {
            val decorView = requireActivity().window.decorView
            if (decorView.background !is ColorDrawable) {
                decorView.background = ColorDrawable(Color.WHITE)
            }
        }

    }

}
