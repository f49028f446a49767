/*
 * Describes one pickable image by file path, type, date added and media id; equality and hashing
 * use path, mediaId and dateAdded but ignore type.
 */
package app.imagepicker

class ImageItem(val path: String, val type: Int, val dateAdded: Long, val mediaId: Int) {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ImageItem) return false
        return path == other.path && mediaId == other.mediaId &&
                dateAdded == other.dateAdded
    }

    override fun hashCode(): Int {
        var result = path.hashCode()
        result = 33 * result + mediaId + (dateAdded xor (dateAdded ushr 32)).toInt()
        return result
    }
}
