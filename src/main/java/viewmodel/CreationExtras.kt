/*
 * Typed key-value holder passed to view-model initializers; Empty always answers null.
 */
package viewmodel

abstract class CreationExtras {
	internal val map = mutableMapOf<Key<*>, Any?>()

	interface Key<T>

	abstract operator fun <T> get(key: Key<T>): T?

	object Empty : CreationExtras() {
		override fun <T> get(key: Key<T>): T? = null
	}
}
