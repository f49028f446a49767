/*
 * Adapts a Kotlin callback to a LiveData Observer and forwards each value unchanged; both kind
 * branches do the same.
 */
package app.anim

import androidx.lifecycle.Observer

class LiveDataForwarder<T>(private val kind: Int, private val callback: (T) -> Unit) : Observer<T> {
    override fun onChanged(value: T) {
        when (kind) {
            0 -> {
                callback(value)
            }

            else -> {
                callback(value)
            }
        }
    }
}
