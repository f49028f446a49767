package app.anim

class ObserverAdapter(
    private val kind: Int,
    private val callback: (Any?) -> Any?
) : androidx.lifecycle.Observer<Any?> {
    /**
     * Both kinds pass the value to the callback unchanged, and its result is dropped.
     */
    override fun onChanged(t: Any?) {
        when (kind) {
            0 -> callback(t)      // AlbumFragment 的观察者
            else -> callback(t)   // HomeFragment 的观察者
        }
    }
}
