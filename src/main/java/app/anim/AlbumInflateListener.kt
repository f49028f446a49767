/*
 * Sets the album fragment's pendingReload flag when the ViewStub this listener is attached to
 * inflates, and never reads or clears the flag itself.
 */
package app.anim

import android.view.View
import android.view.ViewStub
import com.elrelin.photo.enhanceimage.page.fragment.AlbumFragment

class AlbumInflateListener(@JvmField val fragment: AlbumFragment) :
    ViewStub.OnInflateListener {
    override fun onInflate(viewStub: ViewStub?, view: View?) {
        fragment.pendingReload = true
    }
}
