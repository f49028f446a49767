/*
 * Inflates the picture-confirm screen and gathers its title bar, its bottom bar with the confirm
 * button, the picture and the offline alert into one object the page works through.
 */
package com.elrelin.photo.enhanceimage.databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import databinding.IncludeBottomBarBinding
import com.elrelin.photo.enhanceimage.R

/** The views of layout pic_confirm; layoutContent is the offline alert that slides in. */
class PicConfirmBinding(
    val root: FrameLayout,
    val titleBar: IncludeBottomBarBinding,
    val bottomBar: BottomBarBinding,
    val picture: ImageView,
    val layoutContent: View
) {
    /** The included layout pic_confirm_bottom_bar. */
    class BottomBarBinding(val root: View, val confirmButton: TextView)

    companion object {
        fun inflate(inflater: LayoutInflater): PicConfirmBinding {
            // No parent is given, so the root's own layout_ attributes are ignored; the cast needs
            // the layout's root to be a FrameLayout.
            val root = inflater.inflate(R.layout.pic_confirm, null, false) as FrameLayout
            // confirm_button is searched for only inside the bottom bar include.
            val bottomBar = root.findViewById<View>(R.id.bottom_bar)
            return PicConfirmBinding(
                root,
                IncludeBottomBarBinding.bind(root.findViewById(R.id.title_bar)),
                BottomBarBinding(bottomBar, bottomBar.findViewById(R.id.confirm_button)),
                root.findViewById(R.id.picture),
                root.findViewById(R.id.layout_content)
            )
        }
    }
}
