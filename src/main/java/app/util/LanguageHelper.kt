/*
 * Turns locales into language tags with a region. getLocalTag does the one mapping. appLanguage
 * feeds it the settable appLocale, and systemLanguage feeds it systemLocale, which reads the
 * device's preferred locale according to the API level. Each lookup logs its result.
 */
package app.util

import android.os.Build
import android.os.LocaleList
import app.log.LogProvider
import java.util.Locale

/**
 * <pre>
 * desc   : Utils for Language.
 *
</pre> *
 */
object LanguageHelper {
    private val TAG = LanguageHelper::class.java.simpleName

    /**
     * Defaults to English until a caller assigns another locale. appLanguage reads it on each
     * access, so a new value shows in the next read. With English and an empty country,
     * appLanguage gives "en-US".
     */
    var appLocale: Locale = Locale.ENGLISH

    @JvmStatic
    fun getLocalTag(locale: Locale): String {
        // For the five listed languages, a known country (matched ignoring case) is kept and
        // uppercased. Any other country, or none, falls back to a fixed region: ("en","AU") gives
        // "en-US", while ("es","419") gives "es-419".
        val language = when (val languageCode = locale.language) {
            "en" -> {
                //English
                if ("US".equals(
                        locale.country, true
                    ) || "GB".equals(locale.country, true)
                ) "en-" + locale.country.uppercase(Locale.getDefault()) else "en-US"
            }

            "es" -> {
                //Spanish
                if ("ES".equals(
                        locale.country, true
                    ) || "419".equals(locale.country, true)
                ) "es-" + locale.country.uppercase(Locale.getDefault()) else "es-ES"
            }

            "fr" -> {
                //French
                if ("FR".equals(locale.country, true) || "CA".equals(locale.country, true)) {
                    "fr-" + locale.country.uppercase(Locale.getDefault())
                } else {
                    "fr-FR"
                }
            }

            "pt" -> {
                //Portuguese
                if ("BR".equals(
                        locale.country, true
                    ) || "PT".equals(locale.country, true)
                ) "pt-" + locale.country.uppercase(Locale.getDefault()) else "pt-PT"
            }

            "zh" -> {
                //Chinese
                if ("TW".equals(
                        locale.country, true
                    ) || "HK".equals(locale.country, true) || "CN".equals(
                        locale.country,
                        true
                    )
                ) "zh-" + locale.country.uppercase(Locale.getDefault()) else "zh-CN"
            }

            else -> {
                // Other languages drop the country entirely: ("de","DE") gives "de".
                languageCode
            }
        }
        LogProvider.getLogger().d(TAG, "getLocalTag:: language=$language")
        return language
    }

    //Get app language
    val appLanguage: String
        get() {
            val locale = appLocale

            val localTag = getLocalTag(locale)

            LogProvider.getLogger().e(TAG, "getAppLanguage:: $localTag ")
            return localTag
        }

    //Get system language
    val systemLanguage: String
        get() {
            val localTag = getLocalTag(systemLocale)
            LogProvider.getLogger().e(TAG, "getSystemLanguage:: $localTag")
            return localTag
        }

    val systemLocale: Locale
        get() {
            val locale: Locale
            locale = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // From API 24 the first entry of the user's locale list is taken, which is their
                // top preference.
                LocaleList.getDefault()[0]

            } else {
                // Older versions expose only the single default locale.
                Locale.getDefault()

            }
            return locale

        }
}
