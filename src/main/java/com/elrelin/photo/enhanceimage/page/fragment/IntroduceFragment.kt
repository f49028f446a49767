package com.elrelin.photo.enhanceimage.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.IncludeBottomBarBinding
import app.base.BaseFragment
import app.databinding.IntroduceBinding
import app.gallery.EditSessionViewModel
import app.imaging.IntroducePrefs
import app.model.EditMode
import app.report.ReportManager
import app.ui.click.ButtonClickListener
import app.ui.click.NavClickListener
import app.widget.IntroHeaderBinding
import com.elrelin.photo.enhanceimage.view.imagecompare.ImageCompareView

class IntroduceFragment : BaseFragment(2131427400) {

    lateinit var viewBinding: IntroduceBinding
    lateinit var mainViewModel: EditSessionViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(2131427400, null, false)

        // Each required view below throws NullPointerException naming its resource if missing.
        val id = rootView.findViewById(2131230855) as View?
        if (id != null) {
            val bindIntroHeader = IntroHeaderBinding.bind(id)

            val id2 = rootView.findViewById(2131231003) as TextView?
            if (id2 != null) {

                val id3 = rootView.findViewById(2131231006) as TextView?
                if (id3 != null) {

                    val id4 = rootView.findViewById(2131231035) as ImageCompareView?
                    if (id4 != null) {

                        val id5 = rootView.findViewById(2131231376) as View?
                        if (id5 != null) {
                            val bindTitleBar = IncludeBottomBarBinding.bind(id5)

                            viewBinding = IntroduceBinding(
                                rootView as ConstraintLayout,
                                bindIntroHeader,
                                id2,
                                id3,
                                id4,
                                bindTitleBar
                            )
                            return viewBinding.root
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131231376)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131231035)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131231006)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131231003)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131230855)))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mainViewModel = getViewModel(EditSessionViewModel::class.java)
        // With no edit mode, no report is sent and the texts and images keep their layout
        // defaults.
        val introKey = mainViewModel.editMode.value
        if (introKey != null) {
            // Every mode other than ENHANCE reports under "co_intro".
            val introPurpose = if (introKey == EditMode.ENHANCE) {
                "en_intro"
            } else {
                "co_intro"
            }
            ReportManager.report(introPurpose, mapOf(Pair("event", "show")))

            (viewBinding.titleBar.titleView as TextView).setText(this@IntroduceFragment.getString(introKey.titleRes))
            viewBinding.subtitleText.setText(this@IntroduceFragment.getString(introKey.subtitleRes))
            viewBinding.descriptionText.setText(this@IntroduceFragment.getString(introKey.descriptionRes))
            // The first id is passed as the before image and the second as the after image.
            val (beforeRes, afterRes) = introKey.imageIds
            viewBinding.comparisonView.setImageResources(beforeRes, afterRes)
        }

        (viewBinding.titleBar.backButton as ImageView).setOnClickListener(NavClickListener(3, this@IntroduceFragment))
        (viewBinding.header.actionText as TextView).setText(this@IntroduceFragment.getString(2131755069))
        (viewBinding.header.actionText as TextView).setOnClickListener(ButtonClickListener(3, this@IntroduceFragment))
        // Plays whether or not an edit mode was set.
        viewBinding.comparisonView.playHintAnimation()
        // Read again, so the flag is written only when a mode is present. The flag is set on every
        // showing, not only the first.
        val introKey2 = mainViewModel.editMode.value
        if (introKey2 != null) {
            // Remembers that the introduction for this mode has been shown.
            IntroducePrefs.prefs.edit().putBoolean("show_introduce".plus(introKey2.prefKey), true).apply()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
