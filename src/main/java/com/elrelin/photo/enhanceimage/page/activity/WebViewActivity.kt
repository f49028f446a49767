/*
 * Shows a titled page in a WebView: callers go through Launcher, which puts title and url extras
 * into an Intent, and onCreate reads them back, setting the title and loading the url with
 * JavaScript on and caching and form or password saving off. The bottom bar's back button is wired
 * to ClickDispatcher.
 */
package com.elrelin.photo.enhanceimage.page.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.webkit.WebSettings
import app.base.BaseActivity
import app.history.ClickDispatcher
import com.elrelin.photo.enhanceimage.R
import databinding.FragmentWebViewBinding

class WebViewActivity : BaseActivity() {

    private lateinit var mViewBinding: FragmentWebViewBinding

    @SuppressLint("SetJavaScriptEnabled")
    override fun onCreate(savedInstanceState: Bundle?) {
        setupStatusBar()
        super.onCreate(savedInstanceState)
        mViewBinding = FragmentWebViewBinding.inflate(layoutInflater)
        setContentView(mViewBinding.root)
        mViewBinding.bottomBar.backButton.setOnClickListener(ClickDispatcher(1, this))

        intent?.also {
            // A missing title shows as empty text.
            mViewBinding.bottomBar.titleView.text = it.getStringExtra("title") ?: ""
            // Without a url extra the WebView is left unconfigured and nothing is loaded.
            it.getStringExtra("url")?.also {
                mViewBinding.webView.setVerticalScrollbarOverlay(true)
                mViewBinding.webView.settings.apply {
                    javaScriptEnabled = true
                    saveFormData = false
                    savePassword = false
                    setSupportZoom(false)
                    // LOAD_NO_CACHE makes each load fetch from the network rather than a cached
                    // copy.
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
                mViewBinding.webView.loadUrl(it)
            }
        }
    }

    object Launcher {

        @JvmStatic
        fun start(context: Context, title: String, url: String) {
            Intent(context, WebViewActivity::class.java)
                .apply {
                    // A non-Activity context has no task to start into, so NEW_TASK is required
                    // there.
                    if (context !is Activity) {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    putExtra("title", title)
                    putExtra("url", url)
                }
                .run {
                    context.startActivity(this)
                }
        }

        @JvmStatic
        fun startPrivacyAgreement(context: Context) {
            // Title and url both come from string resources.
            start(
                context,
                title = context.getString(R.string.text_privacy_agreement),
                url = context.getString(R.string.url_privacy_agreement),
            )
        }

        @JvmStatic
        fun startUserAgreement(context: Context) {
            start(
                context,
                title = context.getString(R.string.text_user_agreement),
                url = context.getString(R.string.url_user_agreement),
            )
        }
    }

}
