/*
 * Extras that can be set; construction copies the given extras' entries, so later sets leave the
 * source unchanged.
 */
package viewmodel

class MutableCreationExtras(initialExtras: CreationExtras = CreationExtras.Empty) : CreationExtras() {

	init {
		map.putAll(initialExtras.map)
	}

	override fun <T> get(key: Key<T>): T? = map[key] as T?

	operator fun <T> set(key: Key<T>, t: T) {
		map[key] = t
	}
}
