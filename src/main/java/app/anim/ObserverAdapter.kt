/*
 * Adapts a lambda to a LiveData Observer; every kind value passes the changed value to the
 * callback unchanged.
 */
package app.anim

class ObserverAdapter<T>(
    private val kind: Int,
    private val callback: (T) -> Any?
) : androidx.lifecycle.Observer<T> {
    override fun onChanged(t: T) {
        when (kind) {
            0 -> callback(t)      // AlbumFragment 的观察者
            else -> callback(t)   // HomeFragment 的观察者
        }
    }
}
