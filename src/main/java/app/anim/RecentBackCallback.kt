/*
 * Takes over back presses on the recent screen and is enabled from creation.
 */
package app.anim

import androidx.activity.OnBackPressedCallback
import com.elrelin.photo.enhanceimage.page.fragment.RecentFragment
import app.nav.NavigationHelper

/**
 * RecentFragment 返回键拦截
 * 处于选择模式时拦截系统返回键，关闭选择模式而非退出
 */
class RecentBackCallback(private val fragment: RecentFragment) : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
        // In selection mode it only calls setLoading(false) and stays on the screen; otherwise it
        // navigates up.
        if (fragment.mViewModel.selecting.value == true) {
            fragment.setLoading(false)
        } else {
            NavigationHelper.navController(fragment).navigateUp()
        }
    }
}
