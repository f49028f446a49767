/*
 * Handles confirming a picked picture. After reporting the click, it checks network, file path and
 * file size in that order. The result is a slide animation, a not-found toast, a too-big dialog,
 * background loading, background resizing for colour mode, or navigation to editing. Each branch
 * returns, so one click gives one outcome.
 */
package app.anim

import android.net.Uri
import android.view.View
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.imaging.NetworkUtil
import app.imaging.getFilePath
import app.report.ReportManager
import app.ui.click.ConfirmDialog
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.PicConfirmFragment
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PicConfirmClickListener(@JvmField val fragment: PicConfirmFragment, @JvmField val uri: Uri) : View.OnClickListener {
    override fun onClick(view: View?) {
        ReportManager.report(
            "pic_c",
            mapOf("event_use_btn" to "fun_" + fragment.modeLabel)
        )
        // With no network it calls animateSlide(true), then animateSlide(false) 2500 ms later
        // through the fragment's handler.
        if (!NetworkUtil.isConnected()) {
            fragment.animateSlide(true)
            fragment.handler.postDelayed({ fragment.animateSlide(false) }, 2500L)
            return
        }
        val path = getFilePath(fragment.requireContext(), uri)
        if (path == null) {
            // The picture is no longer in the media store, or the uri has no file behind it.
            Toast.makeText(fragment.requireContext(), R.string.pic_not_found, Toast.LENGTH_SHORT).show()
            return
        }
        val file = File(path)
        // 31457280 bytes is 30 MiB. Larger files get the reselect dialog, which the fragment keeps
        // in mConfirmDialog.
        if (file.length() > 31457280L) {
            val dialog = ConfirmDialog()
            dialog.title = fragment.requireContext().getString(R.string.error_image_too_big)
            dialog.confirmText = fragment.requireContext().getString(R.string.btn_reselect)
            dialog.cancelText = fragment.requireContext().getString(R.string.btn_cancel)
            dialog.iconRes = R.drawable.icon_error_image_too_big
            dialog.listener = PicConfirmDialogListener(fragment, dialog)
            fragment.mConfirmDialog = dialog
            dialog.show(fragment.childFragmentManager, "confirm")
            return
        }
        val length = file.length()
        // Files from 10 MiB (10485760) up to 30 MiB go to loadImageCoroutine on the IO dispatcher.
        // By this point length is at most 31457280, so the upper bound always holds.
        if (10485760L <= length && length < 31457281L) {
            fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.loadImageCoroutine(uri) }
            return
        }
        // Files under 10 MiB in colour mode, found by comparing the title with the colour string,
        // are resized on the IO dispatcher. All other small files go straight to editing.
        if (fragment.titleText == fragment.getString(R.string.edit_mode_colour)) {
            fragment.lifecycleScope.launch(Dispatchers.IO) { fragment.resizeUriCoroutine(uri) }
            return
        }
        fragment.navigateToEdit(uri)
    }
}
