/*
 * Shows one result image and lets the user share it. onActivityCreated reads the "uri" argument
 * into mUri and loads it into the image view with Glide. It also wires back handling and the share
 * button, sets the title from the session's edit mode and reports a show event. shareImage turns
 * file URIs into content URIs before putting them in the send intent.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.FileProvider
import app.ui.click.AboutClickListener
import anim.ResultBackCallback
import app.anim.ViewClickDispatcher
import app.base.BaseFragment
import com.bumptech.glide.Glide
import com.elrelin.photo.enhanceimage.R
import databinding.ResultBinding
import app.gallery.EditSessionViewModel
import java.io.File
import app.report.ReportManager

class ResultFragment : BaseFragment(R.layout.fragment_result) {

    private lateinit var mMainActivityViewModel: EditSessionViewModel
    lateinit var mUri: Uri

    private lateinit var mViewBinding: ResultBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        mViewBinding = ResultBinding.inflate(inflater)
        return mViewBinding.root
    }

    fun shareImage(uri: Uri) {
        requireContext().run {
            val intent = Intent(Intent.ACTION_SEND)
            // Assigning flags replaces any flags already on the intent rather than adding to them.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.type = "image/jpg"
            // A file: URI is wrapped through FileProvider with the authority
            // "<packageName>.pic.provider"; any other scheme, such as content:, is passed
            // unchanged, and a file URI with no path throws at the !! below.
            val newUri: Uri = if (uri.toString().startsWith("file:")) {
                val newFile = File(uri.path!!)
                FileProvider.getUriForFile(
                    this, "$packageName.pic.provider",
                    newFile
                )
            } else {
                uri
            }
            intent.putExtra(Intent.EXTRA_STREAM, newUri)
            startActivity(intent)
        }
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        mMainActivityViewModel = getViewModel(EditSessionViewModel::class.java)

        arguments?.let {
            // A Bundle without "uri" throws here; with no arguments at all, mUri stays unset and
            // no image is loaded.
            mUri = it.getParcelable<Uri>("uri")!!
            Glide
                .with(requireContext())
                .load(mUri)
                .into(mViewBinding.imgResult)
        }
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, ResultBackCallback(this))
        mViewBinding.bottomBar.backButton.setOnClickListener(AboutClickListener(3, this))
        // If editMode holds no value, the title is set to null and shows empty.
        mViewBinding.bottomBar.titleView.text =
            mMainActivityViewModel.editMode.value?.let { getString(it.titleRes) }
        mViewBinding.header.btnShare.apply {
            text = getString(R.string.share)
            setOnClickListener(ViewClickDispatcher(this@ResultFragment, 3))
        }
        ReportManager.report("result_page", mapOf("event" to "show"))
    }
}
