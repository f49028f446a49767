/*
 * Formats a number, narrowed to a byte, as two lowercase hex digits.
 */
package app.format

object HexFormatter : (Number) -> String {
    override fun invoke(value: Number): String = "%02x".format(value.toByte())
}
