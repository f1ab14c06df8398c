/*
 * Builds a RefreshableCache under a store key whose fetch step is a function the caller supplies.
 */
package cache

import storage.KeyValueStore

object CacheFactory {


    fun <T> create(key: String, store: KeyValueStore, type: Class<T>, callProvider: ((Boolean, String, T?) -> Unit) -> Unit): DataSource<T> {
        return ProvidedCache<T>(key, store, type, callProvider)
    }


    class ProvidedCache<T>(key: String, store: KeyValueStore, type:Class<T>, private val callProvider: ((Boolean, String, T?) -> Unit) -> Unit): RefreshableCache<T>(key,store,type) {

        override fun fetch(callback: (Boolean, String, T?) -> Unit) {
            // The provider gets refresh's result handler and reports success, a message and the
            // data through it.
            callProvider.invoke(callback)
        }

    }
}
