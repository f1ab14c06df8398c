package app.country

import com.core.common.bean.login.CountryBean

/**
 * The built-in country list the country picker falls back to when the server gave none: area code, ISO short name,
 * English name and the index letter, in index order.
 */
object CountryRegistry {

    private val builtIn = listOf(
        Triple("61", "AU", "Australia"), Triple("55", "BR", "Brazil"), Triple("1", "CA", "Canada"),
        Triple("86", "CN", "China"), Triple("57", "CO", "Colombia"), Triple("20", "EG", "Egypt"),
        Triple("33", "FR", "France"), Triple("49", "DE", "Germany"), Triple("91", "IN", "India"),
        Triple("62", "ID", "Indonesia"), Triple("39", "IT", "Italy"), Triple("81", "JP", "Japan"),
        Triple("82", "KR", "Korea"), Triple("60", "MY", "Malaysia"), Triple("52", "MX", "Mexico"),
        Triple("234", "NG", "Nigeria"), Triple("92", "PK", "Pakistan"), Triple("63", "PH", "Philippines"),
        Triple("7", "RU", "Russia"), Triple("966", "SA", "Saudi Arabia"), Triple("34", "ES", "Spain"),
        Triple("66", "TH", "Thailand"), Triple("90", "TR", "Turkey"), Triple("971", "AE", "United Arab Emirates"),
        Triple("44", "GB", "United Kingdom"), Triple("1", "US", "United States"), Triple("84", "VN", "Vietnam"),
    )

    /** A new list on each call, so a caller may add to or clear it. */
    @JvmStatic
    fun getCountries(): ArrayList<CountryBean> = builtIn.mapTo(ArrayList()) { (code, short, name) ->
        CountryBean(area_code = code, short_name = short, english_name = name, sort_key = name.substring(0, 1))
    }
}
