package cache

/**
 * A value filled once on first use: holds [initial] until [getOrCreate] computes a value and keeps it.
 */
class Holder<T>(initial: T) {

    @Volatile
    private var value: T = initial

    @Volatile
    private var created = false

    /** A null from create keeps nothing, so the next call tries again; until then the initial value is given. */
    @Synchronized
    fun getOrCreate(create: () -> T?): T {
        if (!created) {
            create()?.let {
                value = it
                created = true
            }
        }
        return value
    }

    fun get(): T = value
}
