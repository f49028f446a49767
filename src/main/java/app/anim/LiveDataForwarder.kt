package app.anim

import androidx.lifecycle.Observer

class LiveDataForwarder(private val kind: Int, private val callback: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        // Both kinds pass the value to callback unchanged, including null.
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
