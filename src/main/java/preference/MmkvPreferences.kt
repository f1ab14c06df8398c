package preference

import android.content.SharedPreferences
import com.tencent.mmkv.MMKV

/** The MMKV store of this id (MMKV must have been initialized). */
class MmkvPreferences(private val name: String) : PreferenceBackend {
    override val prefs: SharedPreferences by lazy { MMKV.mmkvWithID(name) }
}
