package session

/**
 * The user the IM client is logged in as: uid and token, cleared on logout.
 */
object UserSession {
    @Volatile
    private var uid: String? = null
    @Volatile
    private var token: String? = null

    fun getUid(): String? = uid

    fun setUid(uid: String?) {
        this.uid = uid
    }

    fun getToken(): String? = token

    fun setToken(token: String?) {
        this.token = token
    }
}
