/*
 * Shows a web page under a bottom bar with a title and back button, both page address and title
 * taken from the fragment's arguments. mViewBinding is inflated in onCreateView and read in
 * onActivityCreated, which relies on that order.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebSettings
import app.base.BaseFragment
import app.ui.click.ButtonClickListener
import com.elrelin.photo.enhanceimage.R
import databinding.FragmentWebViewBinding

class WebViewFragment : BaseFragment(R.layout.fragment_web_view) {

    companion object {
        const val DEFAULT_VALUE = 0
    }

    lateinit var mViewBinding: FragmentWebViewBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = FragmentWebViewBinding.inflate(inflater)
        return mViewBinding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mViewBinding.bottomBar.backButton.setOnClickListener(ButtonClickListener(5, this))

        // Without arguments nothing loads; a missing title shows empty text, a missing url leaves
        // the view blank.
        arguments?.run {
            mViewBinding.bottomBar.titleView.text = getString("title") ?: ""
            getString("url")?.run {
                mViewBinding.webView.setVerticalScrollbarOverlay(true)
                // Scripts run, form data and passwords aren't stored, zoom is off, and the cache
                // is bypassed so pages load from the network.
                mViewBinding.webView.settings.run {
                    javaScriptEnabled = true
                    saveFormData = false
                    savePassword = false
                    setSupportZoom(false)
                    cacheMode = WebSettings.LOAD_NO_CACHE
                }
                // Inside this block, this is the url string.
                mViewBinding.webView.loadUrl(this)
            }
        }
    }

}
