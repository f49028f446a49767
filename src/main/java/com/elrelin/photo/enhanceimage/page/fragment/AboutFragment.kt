/*
 * Builds the about screen by hand: onCreateView inflates the layout, looks up each required view
 * in a fixed order and packs the found views into an AboutBinding kept in viewBinding.
 * onActivityCreated, which the fragment lifecycle calls after onCreateView, reads that binding. It
 * sets the title and content text, shows the installed version name and attaches click listeners
 * to the back button, the two option texts and, until a fixed deadline, the version label. A
 * missing required view fails fast with an exception instead of leaving a half-built screen.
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

class AboutFragment : BaseFragment(R.layout.about) {

    var selectedIndex = INITIAL_VALUE
    /**
     * Assigned only in onCreateView and read in onActivityCreated; touching it before onCreateView
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var viewBinding: AboutBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflated without a parent and not attached; the returned root is what the fragment
        // hosts.
        val rootView = inflater.inflate(R.layout.about, null, false)

        val logoView = rootView.findViewById<NiceImageView>(R.id.about_logo)
        // Views are checked from the outermost if inward, so when several are absent the exception
        // names the first one in this order, starting with the logo.
        if (logoView != null) {

            val contentText = rootView.findViewById<TextView>(R.id.about_content)
            if (contentText != null) {

                val appNameText = rootView.findViewById<TextView>(R.id.about_app_name)
                if (appNameText != null) {

                    val versionText = rootView.findViewById<TextView>(R.id.about_version)
                    if (versionText != null) {

                        val agreementText = rootView.findViewById<TextView>(R.id.about_agreement)
                        if (agreementText != null) {

                            val optionLine = rootView.findViewById<TextView>(R.id.about_option_line)
                            if (optionLine != null) {

                                val titleBarView = rootView.findViewById<View>(R.id.title_bar)
                                if (titleBarView != null) {
                                    val bindTitleBar = IncludeBottomBarBinding.bind(titleBarView)

                                    val questionText = rootView.findViewById<TextView>(R.id.about_question)
                                    if (questionText != null) {

                                        // The cast assumes the layout's root is a
                                        // ConstraintLayout; any other root type throws
                                        // ClassCastException here.
                                        val layout = rootView as ConstraintLayout
                                        viewBinding = AboutBinding(layout, contentText, versionText, agreementText, bindTitleBar, questionText)
                                        return layout
                                    }
                                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.about_question)))
                                }
                                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.title_bar)))
                            }
                            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.about_option_line)))
                        }
                        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.about_agreement)))
                    }
                    throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.about_version)))
                }
                throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.about_app_name)))
            }
            throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.about_content)))
        }
        // Reached only when the logo lookup returns null; getResourceName turns the id into its
        // full resource name for the message.
        throw NullPointerException("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.about_logo)))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        viewBinding.titleBar.backButton.setOnClickListener(AboutClickListener(0, this@AboutFragment))
        viewBinding.titleBar.titleView.setText(R.string.about)
        viewBinding.contentText.setText(R.string.about_content)

        val packageInfo = requireActivity().packageManager.getPackageInfo(requireActivity().packageName, 0)
        val versionTextView = viewBinding.versionText
        var str: String? = packageInfo.versionName
        versionTextView.text = "v".plus(str)
        val format: DateFormat = SimpleDateFormat("yyyy-MM-dd")
        // If parsing throws, the fallback is the current moment, so the next two sets make the
        // deadline 23:59 today and the listener is still attached that day; a failure at 10:00,
        // for example, gives a deadline about 14 hours ahead.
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
        // In the parsed case the seconds are zero from the parse, while the fallback keeps the
        // current clock's seconds and milliseconds, so the deadline lands somewhere inside the
        // 23:59 minute.
        calendar.set(12, 59)
        val deadline = calendar.getTime()
        // Checked once per onActivityCreated: past the deadline the label gets no listener, while
        // a screen built before it keeps its listener afterwards.
        if (deadline.after(Date())) {
            versionTextView.setOnClickListener(AboutClickCounter(this, deadline))
        }
        viewBinding.firstOptionText.setOnClickListener(ViewClickDispatcher(this, 0))
        viewBinding.secondOptionText.setOnClickListener(NavClickListener(1, this@AboutFragment))
    }

    companion object {
        const val INITIAL_VALUE = 0
    }
}
