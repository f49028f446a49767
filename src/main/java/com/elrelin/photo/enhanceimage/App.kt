package com.elrelin.photo.enhanceimage

import android.app.Application
import app.di.AppComponent
import app.di.ContextModule
import app.hilt.EntryPointFactory
import app.imaging.IntroducePrefs
import app.network.ApiServiceFactory
import app.pay.PushInitializer
import app.pay.initializeApp
import app.vip.PushMessageHandler
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.OkHttpClient
import org.litepal.LitePal
import retrofit2.Retrofit
import retrofit2.adapter.rxjava3.RxJava3CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

class App : Application() {
    /** Work that lives as long as the process, e.g. the start-up account init. */
    val appScope = MainScope()

    override fun onCreate() {
        super.onCreate()
        application = this
        EntryPointFactory.component = AppComponent(ContextModule(this))
        LitePal.initialize(this)
        // ImageApi: the token from the backend; its absolute image-service URLs go to the image_service_base_url setting.
        val imageBase = getString(R.string.image_service_base_url).toHttpUrl()
        val client = OkHttpClient.Builder().addInterceptor { chain ->
            val url = chain.request().url
            chain.proceed(if (url.host != "aip.baidubce.com") chain.request() else chain.request().newBuilder()
                .url(url.newBuilder().scheme(imageBase.scheme).host(imageBase.host).port(imageBase.port).build()).build())
        }.build()
        ApiServiceFactory.ServiceHolder.factory.retrofit = Retrofit.Builder().baseUrl(getString(R.string.pay_api_base_url)).client(client)
            .addConverterFactory(GsonConverterFactory.create()).addCallAdapterFactory(RxJava3CallAdapterFactory.create()).build()
        if (IntroducePrefs.prefs.getBoolean("IS_USER_AGREE_POLICY", false)) onUserAgreed()
    }

    /**
     * What starts once the user has agreed to the privacy policy: the account init, then push, so
     * the device token is bound to the account the first-open logout leaves.
     */
    fun onUserAgreed() {
        appScope.launch {
            initializeApp(this)
            // No Umeng app key, channel or push secret is in the code: empty.
            PushInitializer(this@App, "", "", "", PushMessageHandler(this@App)).start()
        }
    }

    companion object ApplicationHolder {
        lateinit var application: App
    }
}
