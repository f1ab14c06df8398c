/*
 * Opens the named private SharedPreferences file through the app context, lazily, on the first
 * read of prefs.
 */
package preference

import android.content.Context
import android.content.SharedPreferences
import com.core.common.utils.AppContextHolder

/** The platform's SharedPreferences file of this name. */
class NativePreferences(private val name: String) : PreferenceBackend {
    override val prefs: SharedPreferences by lazy {
        AppContextHolder.getContext().getSharedPreferences(name, Context.MODE_PRIVATE)
    }
}
