package com.elrelin.photo.enhanceimage.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.anim.UsageColourAction
import app.anim.UsageEnhanceAction
import app.base.BaseFragment
import app.databinding.UsageBinding
import app.gallery.EditSessionViewModel
import app.nav.NavigationHelper
import com.elrelin.photo.enhanceimage.R

/**
 * The instructions page, opened from Home. Its two buttons pass the VIP gate and the picture
 * permission, then set the edit mode and go to the mode's introduction or to the album.
 */
class UsageFragment : BaseFragment(R.layout.usage) {
    lateinit var viewBinding: UsageBinding
    val mainViewModel: Lazy<EditSessionViewModel> = lazy { getViewModel(EditSessionViewModel::class.java) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        viewBinding = UsageBinding.inflate(inflater)
        return viewBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewBinding.titleBar.titleView.setText(R.string.usage_title)
        viewBinding.titleBar.backButton.setOnClickListener { NavigationHelper.navController(this).navigateUp() }
        viewBinding.enhanceButton.setOnClickListener { UsageEnhanceAction(this).invoke() }
        viewBinding.colourButton.setOnClickListener { UsageColourAction(this).invoke() }
    }
}
