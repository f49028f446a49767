package anim

import android.content.Context
import androidx.annotation.LayoutRes
import app.base.BaseFragment
import app.hilt.EntryPointResolver
import app.user.UserInfoStore
import com.elrelin.photo.enhanceimage.page.fragment.SettingsFragment

/**
 * The Hilt-generated base of SettingsFragment: when the fragment is attached, its @Inject field is
 * filled from the App's component.
 */
abstract class BaseSettingsFragment(@LayoutRes contentLayoutId: Int) : BaseFragment(contentLayoutId) {
    override fun onAttach(context: Context) {
        super.onAttach(context)
        (this as SettingsFragment).config = EntryPointResolver.resolveEntryPoint(context, UserInfoStore.Provider::class.java).store
    }
}
