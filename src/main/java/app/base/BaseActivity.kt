package app.base

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider

abstract class BaseActivity : AppCompatActivity() {

    val viewModelLazy: Lazy<ViewModelProvider> = lazy { ViewModelProvider(this) }

    fun setupStatusBar() {
        val decorView = window.decorView
        // status bar colour resource
        window.statusBarColor = resources.getColor(2131034167)
        // Content draws beneath the status bar, and the status bar icons turn dark to suit a light
        // colour.
        var flag = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = flag
    }

}
