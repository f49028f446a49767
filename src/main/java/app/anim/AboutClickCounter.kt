package app.anim

import android.view.View
import android.widget.Toast
import app.coroutine.CoroutineHelper
import app.pay.ApiConfig
import app.view.ViewFinder
import app.vip.VipManager
import com.elrelin.photo.enhanceimage.page.fragment.AboutFragment
import java.util.Date

class AboutClickCounter(@JvmField val fragment: AboutFragment, @JvmField val expiredDate: Date) : View.OnClickListener {
    override fun onClick(view: View?) {
        if (++fragment.selectedIndex > 5) {
            fragment.selectedIndex = 0
            expiredDate.time
            // Switches on the test user mode, then refreshes the VIP state
            CoroutineHelper.launch(ViewFinder.lifecycleScope(fragment), null, 0, {
                ApiConfig.setTestUser("13579", "02468")
                VipManager.refreshVipInfo()
                Toast.makeText(fragment.requireContext(), "已开启测试用户模式", 0).show()
            }, 3)
        }
    }
}
