/*
 * Shows the introduction for the edit mode held in EditSessionViewModel. onCreateView inflates the
 * layout and builds an IntroduceBinding, throwing an exception that names the first absent view.
 * onActivityCreated then reads the mode, reports a show event, fills the title, subtitle,
 * description and before/after images from that mode, wires the back and album actions, starts the
 * comparison hint and marks the introduction as shown in IntroducePrefs. When no mode is set, the
 * texts and images keep their layout defaults and nothing is reported or saved.
 */
package com.elrelin.photo.enhanceimage.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrelin.photo.enhanceimage.R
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

class IntroduceFragment : BaseFragment(R.layout.introduce) {

    lateinit var viewBinding: IntroduceBinding
    /**
     * Assigned in onActivityCreated; its editMode is the only source of what this screen
     * describes.
     */
    lateinit var mainViewModel: EditSessionViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val rootView = inflater.inflate(R.layout.introduce, null, false)

        val headerView = rootView.findViewById<View>(R.id.intro_header)
        if (headerView != null) {
            val bindIntroHeader = IntroHeaderBinding.bind(headerView)

            val subtitleText = rootView.findViewById<TextView>(R.id.intro_subtitle)
            if (subtitleText != null) {

                val descriptionText = rootView.findViewById<TextView>(R.id.intro_description)
                if (descriptionText != null) {

                    val comparisonView = rootView.findViewById<ImageCompareView>(R.id.compare_view)
                    if (comparisonView != null) {

                        val titleBarView = rootView.findViewById<View>(R.id.title_bar)
                        if (titleBarView != null) {
                            val bindTitleBar = IncludeBottomBarBinding.bind(titleBarView)

                            viewBinding = IntroduceBinding(
                                rootView as ConstraintLayout,
                                bindIntroHeader,
                                subtitleText,
                                descriptionText,
                                comparisonView,
                                bindTitleBar
                            )
                            return viewBinding.root
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.title_bar)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.compare_view)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.intro_description)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.intro_subtitle)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.intro_header)))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        mainViewModel = getViewModel(EditSessionViewModel::class.java)
        val editMode = mainViewModel.editMode.value
        if (editMode != null) {
            // ENHANCE reports under en_intro; every other mode reports under co_intro.
            val introPurpose = if (editMode == EditMode.ENHANCE) {
                "en_intro"
            } else {
                "co_intro"
            }
            ReportManager.report(introPurpose, mapOf(Pair("event", "show")))

            viewBinding.titleBar.titleView.setText(this@IntroduceFragment.getString(editMode.titleRes))
            viewBinding.subtitleText.setText(this@IntroduceFragment.getString(editMode.subtitleRes))
            viewBinding.descriptionText.setText(this@IntroduceFragment.getString(editMode.descriptionRes))
            // imageIds destructures as a pair: the first resource is the before image and the
            // second the after image given to the comparison view.
            val (beforeRes, afterRes) = editMode.imageIds
            viewBinding.comparisonView.setImageResources(beforeRes, afterRes)
        }

        // These listeners and the hint animation are set up whether or not a mode is present.
        viewBinding.titleBar.backButton.setOnClickListener(NavClickListener(3, this@IntroduceFragment))
        viewBinding.header.actionText.setText(this@IntroduceFragment.getString(R.string.intro_go_album))
        viewBinding.header.actionText.setOnClickListener(ButtonClickListener(3, this@IntroduceFragment))
        viewBinding.comparisonView.playHintAnimation()
        // The mode is read again here. The flag's key is show_introduce with prefKey appended
        // directly, with no separator, giving each mode its own flag. Because onActivityCreated
        // runs on every recreation, the flag is rewritten each time the screen is built.
        val shownMode = mainViewModel.editMode.value
        if (shownMode != null) {
            // Remembers that the introduction for this mode has been shown.
            IntroducePrefs.prefs.edit().putBoolean("show_introduce".plus(shownMode.prefKey), true).apply()
        }
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
