/*
 * Counts taps on an About screen view in the fragment's selectedIndex. On the sixth tap it resets
 * the count, stores test-user settings through ApiConfig, refreshes VIP info and shows a toast,
 * all inside the fragment's lifecycle scope.
 */
package app.anim

import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.pay.ApiConfig
import app.vip.VipManager
import com.elrelin.photo.enhanceimage.page.fragment.AboutFragment
import java.util.Date
import kotlinx.coroutines.launch

class AboutClickCounter(@JvmField val fragment: AboutFragment, @JvmField val expiredDate: Date) : View.OnClickListener {
    override fun onClick(view: View?) {
        // The pre-increment makes the count reach 6 on the sixth tap, so taps one to five only
        // raise it.
        if (++fragment.selectedIndex > 5) {
            fragment.selectedIndex = 0
            expiredDate.time
            // Switches on the test user mode, then refreshes the VIP state
            fragment.lifecycleScope.launch {
                ApiConfig.setTestUser("13579", "02468")
                VipManager.fetchVipInfo()
                Toast.makeText(fragment.requireContext(), "已开启测试用户模式", 0).show()
            }
        }
    }
}
