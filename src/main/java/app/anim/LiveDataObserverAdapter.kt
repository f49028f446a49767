/*
 * Lets a plain Kotlin function receive LiveData updates, passing each value through unchanged.
 */
package app.anim

import androidx.lifecycle.Observer

/**
 * 将传入的函数包装为 LiveData 的 Observer
 */
class LiveDataObserverAdapter(private val handler: (Any?) -> Unit) : Observer<Any?> {
    override fun onChanged(value: Any?) {
        handler(value)
    }
}
