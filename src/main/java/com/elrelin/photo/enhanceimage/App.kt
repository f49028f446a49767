package com.elrelin.photo.enhanceimage

import android.app.Application
import app.di.AppComponent
import app.di.ContextModule
import app.hilt.EntryPointFactory
import app.imaging.IntroducePrefs
import app.pay.PushInitializer
import app.vip.PushMessageHandler
import org.litepal.LitePal

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        application = this
        EntryPointFactory.component = AppComponent(ContextModule(this))
        LitePal.initialize(this)
        // Started once the policy is agreed: here on a later run, from the agree click on the first.
        if (IntroducePrefs.prefs.getBoolean("IS_USER_AGREE_POLICY", false)) afterConsent()
    }

    /** Push starts (no Umeng app key, channel or secret is in the code: empty). */
    fun afterConsent() {
        PushInitializer(this, "", "", "", PushMessageHandler(this)).start()
    }

    companion object ApplicationHolder {
        lateinit var application: App
    }
}
