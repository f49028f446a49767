/*
 * Persists, through LitePal, one edited image: original and processed URIs, update time and a
 * function type (ENHANCE or COLOUR); checked is never stored.
 */
package com.elrelin.photo.enhanceimage.bean

import org.litepal.annotation.Column
import org.litepal.crud.LitePalSupport

data class EditHistory(
    var id: Long = 0,
    var originUri: String = "",
    var processedUri: String = "",
    var updateTime: Long = 0,
    @Column(ignore = true)
    var checked: Boolean = false,
    var functionType: Int,
) : LitePalSupport() {

    companion object {
        const val ENHANCE = 0
        const val COLOUR = 1
    }
}
