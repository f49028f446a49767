package app.anim

import android.net.Uri
import android.view.View
import androidx.appcompat.widget.j1_2
import app.coroutine.CoroutineHelper
import app.imaging.NetworkUtil
import app.imaging.getFilePath
import app.report.ReportManager
import app.ui.click.ConfirmDialog
import app.util.DispatcherHolder
import app.view.ViewFinder
import com.elrelin.photo.enhanceimage.R
import com.elrelin.photo.enhanceimage.page.fragment.PicConfirmFragment
import java.io.File

class PicConfirmClickListener(@JvmField val fragment: PicConfirmFragment, @JvmField val uri: Uri) : View.OnClickListener {
    override fun onClick(view: View?) {
        ReportManager.reportMap(
            ReportManager.instance,
            "pic_c",
            mapOf("event_use_btn" to "fun_" + (fragment.modeLabel.value as String))
        )
        if (!NetworkUtil.isConnected()) {
            fragment.showAlertDialog(true)
            fragment.handler.postDelayed(j1_2(1, fragment), 2500L)
            return
        }
        val path = getFilePath(fragment.requireContext(), uri) ?: throw IllegalStateException("can not get path".toString())
        val file = File(path)
        if (file.length() > 31457280L) {
            val dialog = ConfirmDialog()
            dialog.title = fragment.l().getString(R.string.error_image_too_big)
            dialog.confirmText = fragment.l().getString(R.string.btn_reselect)
            dialog.cancelText = fragment.l().getString(R.string.btn_cancel)
            dialog.iconRes = R.drawable.ic_big_red
            dialog.listener = PicConfirmDialogListener(fragment, dialog)
            fragment.viewModel = dialog
            dialog.Z(fragment.g(), "confirm")
            return
        }
        val length = file.length()
        if (10485760L <= length && length < 31457281L) {
            CoroutineHelper.launch(ViewFinder.lifecycleScope(fragment), DispatcherHolder.io, 0, PicConfirmFragment.LoadImageCoroutine(uri, fragment, null), 2)
            return
        }
        if ((fragment.title.value as String) == fragment.m(R.string.title_pic_img)) {
            CoroutineHelper.launch(ViewFinder.lifecycleScope(fragment), DispatcherHolder.io, 0, PicConfirmFragment.ResizeUriCoroutine(uri, fragment, null), 2)
            return
        }
        fragment.navigateToEdit(uri)
    }
}
