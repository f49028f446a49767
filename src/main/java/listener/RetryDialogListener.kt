package listener

import app.nav.NavigationHelper
import app.ui.click.ConfirmDialog
import com.elrelin.photo.enhanceimage.page.fragment.EditorFragment

/**
 * The editor's retry dialog: confirm sends the picture again, cancel leaves the editor.
 */
class RetryDialogListener(private val dialog: ConfirmDialog, private val fragment: EditorFragment) :
    ConfirmDialog.ConfirmDialogListener {
    override fun onConfirm() {
        dialog.dismiss()
        fragment.startProgress()
    }

    override fun onCancel() {
        dialog.dismiss()
        NavigationHelper.navController(fragment).navigateUp()
    }
}
