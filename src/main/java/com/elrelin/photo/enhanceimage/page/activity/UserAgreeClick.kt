package com.elrelin.photo.enhanceimage.page.activity

import androidx.lifecycle.lifecycleScope
import app.imaging.IntroducePrefs
import com.elrelin.photo.enhanceimage.App
import kotlinx.coroutines.launch

class UserAgreeClick(private val activity: SplashActivity) : () -> Unit {

    override fun invoke() {
        // Saved before navigating, so later launches skip the dialog and proceed directly.
        IntroducePrefs.prefs.edit().putBoolean("IS_USER_AGREE_POLICY", true).apply()
        App.application.afterConsent()
        activity.removeAgreementView()

        activity.lifecycleScope.launch { activity.proceed() }
    }
}
