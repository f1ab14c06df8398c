/*
 * Supplies OkHttp with an authenticator that retries a rejected request once a usable access token
 * is available. When a response is rejected, authenticate compares the token the request sent with
 * the cached one, may force a refresh, then calls getRefreshToken. getRefreshToken refreshes
 * through the inherited session under a lock, and saveToken keeps the new token in memory and in
 * ConfigStore preferences under a per-member key. isForbiddenRequest halts refreshing and retrying
 * after a 400/401 for a known member or after too many refreshes, until refresh() resets it.
 */
package app.auth

import android.os.SystemClock
import app.network.NetworkLogHolder.logger
import auth.TokenRefresher
import net.garrobex.ClientBase
import net.garrobex.SessionAuthenticator
import okhttp3.Request
import okhttp3.Response
import okhttp3.Route
import storage.ConfigStore

class TokenAuthenticator(
    private val apiService: ClientBase, refresher: TokenRefresher?
) : SessionAuthenticator(refresher) {

    private val TAG = TokenAuthenticator::class.java.simpleName

    /**
     * In-memory copy of the token; when null or blank, readToken reloads it from preferences.
     */
    private var token: String? = null //accessToken


    /**
     * elapsedRealtime of the last saveToken; starting at 0 makes the token dirty as soon as uptime
     * exceeds the refresh interval.
     */
    @Volatile
    private var tokenUpdatedAt: Long = 0

    @Volatile
    private var refreshCount = 0

    /**
     * Set when the server rejects the token currently held; only saveToken clears it.
     */
    @Volatile
    private var forceRefresh = false

    /**
     * Blocks both refresh and retry; only refresh() clears it.
     */
    private var isForbiddenRequest: Boolean = false

    /**
     * Blanking the token makes the next readToken reload it from preferences; forceRefresh and
     * tokenUpdatedAt are left unchanged.
     */
    override fun refresh() {
        logger.notice(TAG, "clear :: cleared token")
        token = ""
        isForbiddenRequest = false;
        refreshCount = 0;
    }

    override fun authenticate(route: Route?, response: Response): Request? {

        val rejectedToken = response.request.header("Authorization")
        // A differing header means another call already replaced the token, so no forced refresh
        // is needed.
        if (rejectedToken != null && rejectedToken == readToken()) {
            forceRefresh = true
        }
        getRefreshToken()

        // Returning null tells OkHttp to stop. Example: request rejected with "abc" and the
        // refresh yields "xyz", so it retries with "xyz"; if the refresh failed and the token is
        // still "abc", it returns null instead of looping.
        return if (!isForbiddenRequest && !readToken().isBlank() && readToken() != rejectedToken) {
            logger.info(
                TAG,
                "authenticate :: re call with token : url = ${response.request.url.encodedPath}"
            )
            try {
                // Closes the rejected response before the retry, ignoring any close error.
                response.close()
            } catch (e: Throwable) {
            }
            val request: Request = response.request.newBuilder()
                .header("Authorization", readToken()).build()
            request
        } else {
            logger.warn(
                TAG,
                "authenticate :: cant request, isForbiddenRequest = $isForbiddenRequest"
            )
            null
        }
    }

    override fun getToken(): String {
        return readToken()
    }

    override fun getRefreshToken(): String? {
        val session = session
        if (session != null) {
            if (!isForbiddenRequest && isTokenDirty()) {
                logger.debug(
                    TAG, "refreshToken :: token is dirty, executing refresh :: "
                )
                // The dirty check is repeated inside the lock, so threads that were waiting see
                // the fresh timestamp and cleared forceRefresh and skip a second refresh.
                synchronized(this) {
                    if (!isForbiddenRequest && isTokenDirty()) {
                        //refresh token
                        val id = getUserId()
                        // A null result is handled like code 0 with an empty token and logs as a
                        // failure.
                        val result = session.refreshToken(id, apiService.buildClient()) ?: Pair(0, "")
                        val resultCode = result.first
                        val refreshedToken = result.second
                        if (!refreshedToken.isBlank()) {
                            logger.info(
                                TAG,
                                "refreshToken :: synchronized : refresh : refresh success"
                            )
                            saveToken(refreshedToken)
                        } else if (resultCode == 400 || resultCode == 401) {
                            logger.debug(
                                TAG,
                                "refreshToken :: synchronized :: refresh : request is forbidden"
                            )
                            // With a blank member id, a 400/401 does not block later attempts.
                            isForbiddenRequest = !id.isBlank()
                        } else {
                            logger.error(
                                TAG,
                                "refreshToken :: synchronized : refresh : refresh failed, token is empty"
                            )
                        }
                    } else {
                        logger.verbose(
                            TAG, "refreshToken :: synchronized : token already be refreshed"
                        )
                    }
                }
            } else {
                logger.debug(
                    TAG, "refreshToken :: token is not dirty, skip refresh..."
                )
            }
        } else {
            logger.debug(TAG, "refreshToken :: tokenProvider is null")
        }
        // Returns the current token even when no refresh ran or the refresh failed.
        return readToken()
    }

    // 距上次保存 token 超过配置的刷新间隔即视为需要刷新
    private fun isTokenDirty(): Boolean {
        // Example: interval 600000, saved at 1000000, now 1700000; 700000 > 600000, so the token
        // is dirty.
        return forceRefresh || SystemClock.elapsedRealtime() - tokenUpdatedAt > apiService.config.apiConfig.tokenRefreshInternal
    }

    private fun buildTokenKey(): String {
        // The key depends on memberId, but readToken only consults it when the in-memory token is
        // blank.
        return "mi_api_token_" + getUserId()
    }

    private fun readToken(): String {
        if (token.isNullOrBlank()) {
            val savedToken = ConfigStore.getPrefs().getString(buildTokenKey())
            token = savedToken
        }
        return token ?: ""
    }

    private fun getUserId(): String {
        return apiService.config.featureConfig.globalHeaders.memberId ?: ""
    }

    fun saveToken(newToken: String?) {
        //记录刷新次数, 超过15次且距上次刷新不到1分钟时, 禁止请求
        refreshCount++
        if (refreshCount > 15 && SystemClock.elapsedRealtime() - tokenUpdatedAt < 60000) {
            isForbiddenRequest = true
        }
        token = newToken
        forceRefresh = false
        tokenUpdatedAt = SystemClock.elapsedRealtime()
        // A null token is stored as an empty string.
        ConfigStore.getPrefs().putString(buildTokenKey(), token ?: "")
    }

}
