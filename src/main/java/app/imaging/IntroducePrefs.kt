package app.imaging

import android.content.Context
import android.content.SharedPreferences
import app.model.EditMode
import com.elrelin.photo.enhanceimage.App

object IntroducePrefs {
	fun isIntroduceShown(type: EditMode): Boolean {
		// The key is "show_introduce" plus the mode's prefKey, e.g. "show_introduceenhance"; an
		// unset key reads as false.
		return prefs.getBoolean("show_introduce${type.prefKey}", false)
	}

	val prefs: SharedPreferences =
		App.application.getSharedPreferences("pl_Sp", Context.MODE_PRIVATE)
}
