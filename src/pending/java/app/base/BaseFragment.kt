package app.base

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.annotation.LayoutRes
import androidx.fragment.app.o_2
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.elrelin.photo.enhanceimage.page.activity.MainActivity

abstract class BaseFragment(
    @LayoutRes contentLayoutId: Int
) : o_2(contentLayoutId) {

    val viewModelLazy: Lazy<ViewModelProvider> = lazy { ViewModelProvider(this) }

    /**
     * Scoped to R() rather than this fragment, so the ViewModels are shared with everything else
     * using that scope.
     */
    val activityViewModelLazy: Lazy<ViewModelProvider> =
        lazy { ViewModelProvider(R()) }

    /**
     * 获取当前Activity的ViewModel
     */
    fun <T : ViewModel> getViewModel(modelClass: Class<T>): T {
        return activityViewModelLazy.value.get(modelClass)
    }

    override fun w(bundle: Bundle?) {
        D = true
        if (R() is MainActivity) {
            val decorView = R().window.decorView
            // Only a background that is not a plain colour is replaced with white; an existing
            // colour is kept.
            if (decorView.background !is ColorDrawable) {
                decorView.background = ColorDrawable(Color.WHITE)
            }
        }

    }

}
