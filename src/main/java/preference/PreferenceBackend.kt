package preference

import android.content.SharedPreferences

/** Where a PreferenceStore keeps its values. */
interface PreferenceBackend {
    val prefs: SharedPreferences
}
