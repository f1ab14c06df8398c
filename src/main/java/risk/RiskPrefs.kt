/*
 * Lazily opens the obrovan_risk SharedPreferences from RiskManager's application context. While
 * that context is null, reads return null, writes are dropped, and every access tries to open the
 * preferences again.
 */
package risk

import android.content.Context
import android.content.SharedPreferences
import risk.RiskManager

object RiskPrefs {

    private var prefs: SharedPreferences? = null

    fun getPrefs(): SharedPreferences? {
        if (prefs == null) {
            initPrefs()
        }
        return prefs
    }

    fun getString(key: String): String? {
        return getPrefs()?.getString(key, null)
    }

    fun putString(key: String, value: String?) {
        getPrefs()?.edit()?.apply {
            this.putString(key, value)
            // commit writes to disk synchronously on the calling thread.
            this.commit()
        }
    }

    fun initPrefs() {
        val context = RiskManager.applicationContext
        if (context != null) {
            prefs = context.getSharedPreferences("obrovan_risk", Context.MODE_PRIVATE)
        }
    }

}
