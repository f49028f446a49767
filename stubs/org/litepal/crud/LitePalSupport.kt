/*
 * Stand-in for LitePal's org.litepal.crud.LitePalSupport (org.litepal.guolindev:core, not served by
 * any registry here): the base of a model class whose rows are kept by org.litepal.LitePal.
 */
package org.litepal.crud

import org.litepal.LitePal

abstract class LitePalSupport {

    /** Inserts the row (id 0) and sets its id, or updates the row with its id; false on failure. */
    fun save(): Boolean = try {
        LitePal.save(this)
    } catch (e: Exception) {
        e.printStackTrace()
        false
    }
}
