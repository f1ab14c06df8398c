/*
 * Holds the base URL and OkHttp client, both unset until assigned.
 */
package app.net.pay

import okhttp3.OkHttpClient

class NetConfig {
    var baseUrl: String? = null
    var okHttpClient: OkHttpClient? = null
}
