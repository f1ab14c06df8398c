/*
 * Holds the server address, the authorization path and a token refresh interval that defaults to
 * 2500, all mutable, with equality, hashing and text form computed from those three fields.
 * Because the fields are var, changing one changes the hash code, so an instance kept in a
 * hash-based set or map as a key will no longer be found under its old hash.
 */
package app.config

class ApiConfig(
    var serverUrl: String,
    var authorizationApi: String,
    var tokenRefreshInternal: Int = 2500,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ApiConfig) return false

        if (serverUrl != other.serverUrl) return false
        if (authorizationApi != other.authorizationApi) return false
        if (tokenRefreshInternal != other.tokenRefreshInternal) return false

        return true
    }

    /**
     * Folds the three fields together with multiply-by-31 steps, so configs that are equal by
     * value always hash alike.
     */
    override fun hashCode(): Int {
        var result = serverUrl.hashCode()
        result = 31 * result + authorizationApi.hashCode()
        result = 31 * result + tokenRefreshInternal
        return result
    }

    override fun toString(): String {
        return "ApiConfig(serverUrl=$serverUrl, authorizationApi=$authorizationApi, tokenRefreshInternal=$tokenRefreshInternal)"
    }
}
