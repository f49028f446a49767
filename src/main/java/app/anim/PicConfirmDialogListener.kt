/*
 * Handles the picture confirm page's dialog buttons: cancel dismisses the fragment's dialog, and
 * confirm navigates up one destination.
 */
package app.anim

import com.elrelin.photo.enhanceimage.page.fragment.PicConfirmFragment
import app.ui.click.ConfirmDialog
import app.nav.NavigationHelper

class PicConfirmDialogListener(
    private val fragment: PicConfirmFragment,
    private val dialog: ConfirmDialog
) : ConfirmDialog.ConfirmDialogListener {

    override fun onCancel() = fragment.mConfirmDialog!!.dismiss()

    override fun onConfirm() {
        NavigationHelper.navController(dialog).navigateUp()
    }
}
