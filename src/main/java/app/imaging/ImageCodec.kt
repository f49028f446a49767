/*
 * Encodes bytes as Base64 text; NO_WRAP keeps the result on one line.
 */
package app.imaging

import android.util.Base64

object ImageCodec {
    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, Base64.NO_WRAP)
}
