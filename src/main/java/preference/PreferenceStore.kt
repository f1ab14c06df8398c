package preference

import android.content.SharedPreferences
import storage.ConfigStore
import storage.PreferenceUtils2

/** A store with its backend; a store whose backend is null keeps nothing. */
class PreferenceStore(name: String, private val backend: PreferenceBackend?) : PreferenceUtils2(name) {

    override val prefs: SharedPreferences?
        get() = backend?.prefs

    companion object {
        /** The app's main store. */
        @JvmStatic fun getInstance(): PreferenceUtils2 = ConfigStore.mainStore
        @JvmStatic fun prefsStore(): PreferenceUtils2 = ConfigStore.mainStore
    }
}
