/*
 * Stores long values in one private SharedPreferences file, opened lazily from
 * PlatformComm.context. If that context is null, prefs stays null, reads return 0, writes do
 * nothing, and the next call tries to open it again.
 */
package app.storage

import android.content.Context
import android.content.SharedPreferences
import com.tencent.mars.comm.PlatformComm

object SharedPrefsStore {

    @JvmField
    var prefs: SharedPreferences? = null


    fun getLong(key: String): Long {
        return getPrefs()?.getLong(key, 0) ?: 0
    }

    fun getPrefs(): SharedPreferences? {
        if (prefs == null) {
            initPrefs()
        }
        return prefs
    }

    fun putLong(key: String, value: Long) {
        getPrefs()?.let {
            it.edit()?.run {
                putLong(key, value)
                // commit writes synchronously on the calling thread.
                commit()
            }
        }
    }

    fun initPrefs() {
        PlatformComm.context?.let {
            prefs = it.getSharedPreferences("obrovan_zy_im", Context.MODE_PRIVATE)
        }
    }
}
