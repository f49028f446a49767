package com.elrelin.photo.enhanceimage

import android.app.Application
import app.imaging.IntroducePrefs
import app.pay.initializeApp
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import app.di.AppComponent
import app.di.ContextModule
import app.hilt.EntryPointFactory
import org.litepal.LitePal

class App : Application() {
    /** Work that lives as long as the process, e.g. the start-up account init. */
    val appScope = MainScope()

    override fun onCreate() {
        super.onCreate()
        application = this
        EntryPointFactory.component = AppComponent(ContextModule(this))
        LitePal.initialize(this)
        if (IntroducePrefs.prefs.getBoolean("IS_USER_AGREE_POLICY", false)) onUserAgreed()
    }

    /** What starts once the user has agreed to the privacy policy: the account init. */
    fun onUserAgreed() {
        appScope.launch { initializeApp(this) }
    }

    companion object ApplicationHolder {
        lateinit var application: App
    }
}
