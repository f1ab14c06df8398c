/*
 * Refreshes a user's auth token through a supplied OkHttp client.
 */
package auth

import okhttp3.OkHttpClient

interface TokenRefresher {
    fun refreshToken(uid: String, client: OkHttpClient): Pair<Int, String>?
}
