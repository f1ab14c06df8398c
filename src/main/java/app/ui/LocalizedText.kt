/*
 * Looks up key in translations, falling back to the "en" entry; a null key or map gives null.
 */
package app.ui

import java.util.HashMap

object LocalizedText {
    fun localize(key: String?, translations: HashMap<String, String>?): String? {
        return key?.let { key ->
            translations?.let {
                if (it.containsKey(key)) it[key] else it["en"]
            }
        }
    }
}
