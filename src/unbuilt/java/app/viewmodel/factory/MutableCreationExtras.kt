/*
 * Starts from a copy of another CreationExtras' map, or from CreationExtras.Empty for the Int
 * constructor, and then reads and writes entries by typed key.
 */
package app.viewmodel.factory

class MutableCreationExtras : CreationExtras {
    constructor(initialExtras: CreationExtras) : super() {
        map.putAll(initialExtras.map)
    }

    constructor(mask: Int) : this(CreationExtras.Empty)

    @Suppress("UNCHECKED_CAST")
    operator fun <T> get(key: CreationExtras.Key<T>): T? = map[key] as T?

    operator fun <T> set(key: CreationExtras.Key<T>, t: T) {
        map[key] = t
    }
}
