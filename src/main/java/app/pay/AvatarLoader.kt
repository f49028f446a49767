package app.pay

import android.widget.ImageView

/** Loads the user's avatar into the subscription info page, when the app gives one. */
class AvatarLoader(val load: ((ImageView) -> Unit)?)
