package preference

import android.content.SharedPreferences
import storage.ConfigStore
import storage.KeyValueStore

/** A store with its backend; a store whose backend is null keeps nothing. */
class PreferenceStore(name: String, private val backend: PreferenceBackend?) : KeyValueStore(name) {

    override val prefs: SharedPreferences?
        get() = backend?.prefs

    companion object {
        /** The app's main store. */
        @JvmStatic fun getInstance(): KeyValueStore = ConfigStore.mainStore
        @JvmStatic fun prefsStore(): KeyValueStore = ConfigStore.mainStore
    }
}
