/*
 * Holds mutable current and previous titles, event and H5 page URLs and titles.
 */
package history

data class DataStore(
    var currentTitle: String? = null,
    var lastTitle: String? = null,
    var lastEvent: String? = null,
    var currentH5Url: String? = null,
    var lastH5Url: String? = null,
    var currentH5Title: String? = null,
    var lastH5Title: String? = null
)
