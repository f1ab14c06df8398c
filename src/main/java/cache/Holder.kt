package cache

/**
 * A value filled once on first use: holds [initial] until [getOrCreate] computes the value and keeps it.
 */
class Holder<T>(initial: T) {

    @Volatile
    private var value: T = initial

    @Volatile
    private var created = false

    @Synchronized
    fun getOrCreate(create: () -> T): T {
        if (!created) {
            value = create()
            created = true
        }
        return value
    }

    fun get(): T = value
}
