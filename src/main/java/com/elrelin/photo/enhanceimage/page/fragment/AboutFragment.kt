package com.elrelin.photo.enhanceimage.page.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import databinding.IncludeBottomBarBinding
import app.anim.AboutClickCounter
import app.ui.click.AboutClickListener
import app.anim.ViewClickDispatcher
import app.base.BaseFragment
import app.databinding.AboutBinding
import app.ui.click.NavClickListener
import com.elrelin.photo.enhanceimage.view.NiceImageView
import java.text.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Layout inflated in onCreateView; the same resource id is also passed to BaseFragment.
 */
class AboutFragment : BaseFragment(2131427395) {

    var selectedIndex = INITIAL_VALUE
    lateinit var viewBinding: AboutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated with no parent and not attached; the fragment manager attaches the returned
        // root itself.
        val rootView = inflater.inflate(2131427395, null, false)

        // Each lookup below is required. The first one missing throws NullPointerException naming
        // its resource, so no partial binding is ever stored.
        val find = rootView.findViewById<NiceImageView>(2131230834)
        if (find != null) {

            val id = rootView.findViewById<TextView>(2131230835)
            if (id != null) {

                val id2 = rootView.findViewById<TextView>(2131230836)
                if (id2 != null) {

                    val id3 = rootView.findViewById<TextView>(2131230837)
                    if (id3 != null) {

                        val id4 = rootView.findViewById<TextView>(2131231218)
                        if (id4 != null) {

                            val id5 = rootView.findViewById<TextView>(2131231235)
                            if (id5 != null) {

                                val id6 = rootView.findViewById<View>(2131231376)
                                if (id6 != null) {
                                    val bindTitleBar = IncludeBottomBarBinding.bind(id6)

                                    val id7 = rootView.findViewById<TextView>(2131231428)
                                    if (id7 != null) {

                                        // The root must be a ConstraintLayout or this cast throws
                                        // ClassCastException.
                                        val layout = rootView as ConstraintLayout
                                        viewBinding = AboutBinding(layout, id, id3, id4, bindTitleBar, id7)
                                        return layout
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131231428)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131231376)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131231235)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131231218)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131230837)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131230836)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131230835)))
        }
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(2131230834)))
    }

    /**
     * viewBinding must already be set by onCreateView; otherwise the lateinit access throws.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewBinding.titleBar.backButton.setOnClickListener(AboutClickListener(INITIAL_VALUE, this@AboutFragment))
        viewBinding.titleBar.titleView.setText(2131755035)
        viewBinding.contentText.setText(2131755047)

        val packageInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        val versionTextView = viewBinding.versionText
        var str: String? = packageInfo.versionName
        // A null versionName is rendered as "vnull".
        versionTextView.text = "v".plus(str)
        // Parsing uses the default locale and time zone, so the date means local midnight.
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        val calendar = try {
            val parse = format.parse("2023-09-27")
            val calendar2 = Calendar.getInstance()
            calendar2.setTime(parse)
            calendar2
        } catch (e: Exception) {
            Calendar.getInstance()
        }
        // The version label only reacts to clicks until 23:59 of the given date.
        calendar.set(11, 23)
        calendar.set(12, 59)
        val deadline = calendar.getTime()
        // Checked once per view creation. If the screen stays open past the deadline, the listener
        // stays attached; when reopened after it, no listener is set.
        if (deadline.after(Date())) {
            versionTextView.setOnClickListener(AboutClickCounter(this, deadline))
        }
        viewBinding.firstOptionText.setOnClickListener(ViewClickDispatcher(this, INITIAL_VALUE))
        viewBinding.secondOptionText.setOnClickListener(NavClickListener(1, this@AboutFragment))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
