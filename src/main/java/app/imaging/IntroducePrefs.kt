package app.imaging

import android.content.Context
import android.content.SharedPreferences
import app.feature.IntroduceType
import com.elrelin.photo.enhanceimage.App

val IntroduceType.isIntroduceShown: Boolean
	get() {
		// The key is "show_introduce" plus id, e.g. "show_introduce3"; an unset key reads as
		// false.
		val prefIds = id.let {
			"show_introduce$it"
		}
		return prefs.getBoolean(prefIds, false)
	}

val prefs: SharedPreferences =
	App.application.getSharedPreferences("pl_Sp", Context.MODE_PRIVATE)
