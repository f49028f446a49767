/*
 * Base activity offering a lazily built ViewModelProvider scoped to itself and a status bar setup
 * helper.
 */
package app.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.elrelin.photo.enhanceimage.R

abstract class BaseActivity : AppCompatActivity() {

    val viewModelLazy: Lazy<ViewModelProvider> = lazy { ViewModelProvider(this) }

    fun setupStatusBar() {
        val decorView = window.decorView
        window.statusBarColor = resources.getColor(R.color.status_bar)
        // Content draws under the status bar, and the light flag requests dark status bar icons.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

}
