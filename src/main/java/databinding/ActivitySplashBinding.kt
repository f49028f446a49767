/*
 * Inflates activity_splash without attaching it to a parent and wraps the root together with its
 * container view, found by id.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.elrelin.photo.enhanceimage.R

/** The views of layout activity_splash. */
class ActivitySplashBinding(val rootView: View, val container: ConstraintLayout) {
    companion object {
        fun inflate(inflater: LayoutInflater): ActivitySplashBinding {
            // A null parent with attachToRoot false leaves the root detached, so the caller must
            // set it as content itself.
            val root = inflater.inflate(R.layout.activity_splash, null, false)
            return ActivitySplashBinding(root, root.findViewById(R.id.container))
        }
    }
}
