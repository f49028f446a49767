/*
 * LiveData observer that forwards each emitted value to the wrapped function.
 */
package app.message

import androidx.lifecycle.Observer

/**
 * 消息列表observer
 */
class MessageListObserver(private val function: (Any) -> Unit) : Observer<Any> {

    override fun onChanged(t: Any) {
        function(t)
    }
}
