/*
 * Forwards every value the observed LiveData emits straight to the given function.
 */
package app.message

import androidx.lifecycle.Observer

/**
 * 消息observer
 */
class MessageObserver(private val function: (Any) -> Unit) : Observer<Any> {

    override fun onChanged(t: Any) {
        function(t)
    }
}
