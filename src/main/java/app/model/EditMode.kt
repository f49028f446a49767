package app.model

import com.elrelin.photo.enhanceimage.R

/**
 * What the editor does with a picture: enhanceType is the request mode the image service is
 * called with, prefKey marks the mode's introduction as shown, the rest are its texts and the
 * before/after pictures of its introduction.
 */
enum class EditMode(
    val enhanceType: Int,
    val prefKey: String,
    val titleRes: Int,
    val subtitleRes: Int,
    val descriptionRes: Int,
    val imageIds: Pair<Int, Int>
) {
    ENHANCE(
        1, "enhance", R.string.edit_mode_enhance, R.string.intro_enhance_subtitle,
        R.string.intro_enhance_description, R.drawable.img_improve_compare_left to R.drawable.img_improve_compare_right
    ),
    COLOUR(
        2, "colour", R.string.edit_mode_colour, R.string.intro_colour_subtitle,
        R.string.intro_colour_description, R.drawable.img_color_compare_left to R.drawable.img_color_compare_right
    )
}
