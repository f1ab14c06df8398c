package app.session2

import log.Logger
import log.LoggerFactory
import app.member2.MemberRepository
import storage.ConfigStore
import text.isNullLiteral

object UserManager {

    /**
     * Both the tag and the logger are shared by every method here, and the package-level logger in
     * AppLogger.kt points at this same instance.
     */
    private val logTag = javaClass.simpleName
    val logger: Logger = LoggerFactory.createLogger("core:member")
    @JvmStatic
    val store = MemberRepository()
    var cachedValue: Int? = null

    @JvmStatic
    fun clear() {
        store.clearMember()
    }

    @JvmStatic
    fun getUserAction(): String? {
        return ConfigStore.mainStore.getString("pre_local_user_action")
    }


    @JvmStatic
    fun getUserToken(): String? {
        return  ConfigStore.mainStore.getString("pre_local_user_token")
    }

    @JvmStatic
    fun getUserType(): String? {
        // User type is kept in notClearStore, unlike the other keys here, which live in mainStore.
        // saveUserType must write to the same store.
        return ConfigStore.notClearStore.getString("pre_local_user_type")
    }

    @JvmStatic
    fun getRegisterMemberId(): String? {
        return ConfigStore.mainStore.getString("pre_local_register_member_id")
    }

    @JvmStatic
    fun getUserId(): String? {
        return ConfigStore.mainStore.getString("pre_local_user_id")
    }

    @JvmStatic
    fun isLoggedIn(): Boolean {
        // The user counts as logged in only when both the token and the user id fail
        // isNullLiteral. A saved token without a user id reads as logged out.
        return !getUserToken().isNullLiteral() && !getUserId().isNullLiteral()
    }

    @JvmStatic
    fun saveAction(action: String?) {
        logger.e(logTag, "saveAction :: action = $action")
        // Null or blank input is ignored and the stored value stays as it was, so none of these
        // setters can clear a key.
        if (action == null || action.isBlank()) {
            return
        }
        ConfigStore.mainStore.putString("pre_local_user_action", action)
    }

    @JvmStatic
    fun saveUserToken(authId: String?) {
        // 令牌不写入日志
        logger.e(logTag, "saveAuthId :: authId = ***")
        if (authId == null || authId.isBlank()) {
            return
        }
        ConfigStore.mainStore.putString("pre_local_user_token", authId)
    }

    @JvmStatic
    fun saveUserType(authType: String?) {
        logger.e(logTag, "saveAuthType :: authType = $authType")
        if (authType == null || authType.isBlank()) {
            return
        }
        ConfigStore.notClearStore.putString("pre_local_user_type", authType)
    }

    @JvmStatic
    fun saveRegisterMemberId(memberId: String?) {
        logger.e(logTag, "saveRegisterMemberId :: memberId = $memberId")
        if (memberId == null || memberId.isBlank()) {
           return
        }
        ConfigStore.mainStore.putString("pre_local_register_member_id", memberId)
    }

    @JvmStatic
    fun saveUserId(uid: String?) {
        // Unlike saveUserToken, the uid value is written to the log in full.
        logger.e(logTag, "saveAuthId :: uid = $uid")
        if (uid == null || uid.isBlank()) {
            return
        }
        ConfigStore.mainStore.putString("pre_local_user_id", uid)
    }
}
