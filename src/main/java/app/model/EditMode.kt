package app.model

/**
 * What the editor does with a picture; enhanceType is the request mode the image service is
 * called with, prefKey marks the mode's introduction as shown.
 */
enum class EditMode(val enhanceType: Int, val prefKey: String) {
    ENHANCE(1, "enhance"),
    COLOUR(2, "colour")
}
