/*
 * Holds one album for the picker: name, optional bucket id, cover path and media id, modification
 * time, selection flag, and a mutable count that starts at 1.
 */
package app.imagepicker

class Album(
    val type: Int,
    val name: String,
    val bucketId: String?,
    val imgPath: String,
    val coverMediaId: Int,
    val dateModified: Long,
    var selected: Boolean
) {
    var count: Int = 1

    /**
     * Only name, bucketId and count decide equality, and hashCode mixes those same three, so
     * albums differing only in cover, type, date or selection are equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is Album) return false

        return name == other.name
                && bucketId == other.bucketId
                && count == other.count
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 32 * result + (bucketId?.hashCode() ?: 0)
        result += count
        return result
    }
}
