/*
 * Holds the signed-in user's session. The member object goes through MemberRepository. Token, user
 * id, action and registration member id are strings in ConfigStore.mainStore, while user type and
 * login type sit in ConfigStore.notClearStore. Every string writer here drops null or blank input,
 * so it never replaces a stored value with an empty one. isLoggedIn is derived from the stored
 * token and user id, and the many accessor names all lead to these same few reads and writes.
 * clear only asks the repository to clear the member; nothing in this object removes the string
 * keys.
 */
package app.session

import app.log.Logger
import app.log.LoggerFactory
import app.session.MemberRepository
import storage.ConfigStore
import text.isNullLiteral
import com.core.common.bean.member.Member

object UserManager {

    /**
     * Tag passed with each log line the save methods write.
     */
    private val logTag = javaClass.simpleName
    val logger: Logger = LoggerFactory.createLogger("core:member")
    @JvmStatic
    val store = MemberRepository()
    /**
     * Returned by getStatus; nothing in this object assigns it, so it stays null unless outside
     * code sets it.
     */
    var cachedValue: Int? = null

    // Callers reach the manager in many forms; each of these is this one object.
    @JvmStatic fun getInstance(): UserManager = this
    @get:JvmName("instanceValue") val instance: UserManager get() = this
    fun instance(): UserManager = this
    @JvmStatic fun get(): UserManager = this
    @JvmStatic fun current(): UserManager = this
    @JvmStatic fun session(): UserManager = this
    @JvmStatic fun getSession(): UserManager = this
    @JvmStatic fun getManager(): UserManager = this
    @JvmStatic fun getAccount(): UserManager = this
    @JvmStatic fun getUserState(): UserManager = this
    @JvmStatic fun currentUserInfo(): UserManager = this
    val currentState: UserManager get() = this

    /** The signed-in member as last saved (it persists across starts); an empty Member when none is saved. */
    @JvmStatic fun getCurrentMember(): Member = store.getMember()
    fun currentMember(): Member = getCurrentMember()
    @get:JvmName("currentMemberValue") val currentMember: Member get() = getCurrentMember()
    @JvmStatic fun getMember(): Member = getCurrentMember()
    @get:JvmName("memberValue") val member: Member get() = getCurrentMember()
    @JvmStatic fun getUser(): Member = getCurrentMember()
    fun user(): Member = getCurrentMember()
    @get:JvmName("userValue") val user: Member get() = getCurrentMember()
    @JvmStatic fun getUserInfo(): Member = getCurrentMember()
    fun userInfo(): Member = getCurrentMember()
    @get:JvmName("userInfoValue") val userInfo: Member get() = getCurrentMember()
    @JvmStatic fun getCurrentUser(): Member = getCurrentMember()
    fun currentUser(): Member = getCurrentMember()
    @get:JvmName("currentUserValue") val currentUser: Member get() = getCurrentMember()
    @JvmStatic fun getInfo(): Member = getCurrentMember()
    fun profile(): Member = getCurrentMember()
    val self: Member get() = getCurrentMember()

    /** Replaces the saved member; a null member leaves it as it is. */
    @JvmStatic fun saveMember(member: Member?) = store.saveMember(member)
    @JvmStatic fun setUser(member: Member?) = saveMember(member)

    /** Fetches the member from the server and saves it. */
    @JvmStatic fun updateMember() = store.updateMember(null)

    /**
     * These read the id saved under pre_local_user_id, whereas currentMemberId reads the id field
     * of the saved member, so the two can differ when only one of them was written.
     */
    @JvmStatic fun getUid(): String? = getUserId()
    @JvmStatic fun getMemberId(): String? = getUserId()
    @get:JvmName("userIdValue") val userId: String? get() = getUserId()
    @JvmStatic fun currentMemberId(): String? = getCurrentMember().id
    @JvmStatic fun isLogin(): Boolean = isLoggedIn()
    @JvmStatic fun setToken(token: String?) = saveUserToken(token)
    @JvmStatic fun saveToken(token: String?) = saveUserToken(token)
    @JvmStatic fun setMemberId(memberId: String?) = saveUserId(memberId)
    @JvmStatic fun getStatus(): Int? = cachedValue

    /** How the user last signed in (AuthProvider value); kept in notClearStore, so it outlives a logout. */
    @JvmStatic fun getLoginType(): String? = ConfigStore.notClearStore.getString("pre_local_user_login_type")
    @JvmStatic fun getLastLoginType(): String? = getLoginType()
    /**
     * A null or blank type is ignored, so the last stored type stays in place.
     */
    @JvmStatic fun setLoginType(type: String?) {
        if (type == null || type.isBlank()) return
        ConfigStore.notClearStore.putString("pre_local_user_login_type", type)
    }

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

    /**
     * Both the stored token and the stored user id must be rejected by isNullLiteral; if either
     * one is flagged by it, the user counts as logged out.
     */
    @JvmStatic
    fun isLoggedIn(): Boolean {
        return !getUserToken().isNullLiteral() && !getUserId().isNullLiteral()
    }

    /**
     * Logs before checking, so a blank action still shows up in the log even though nothing is
     * stored.
     */
    @JvmStatic
    fun saveAction(action: String?) {
        logger.e(logTag, "saveAction :: action = $action")
        if (action == null || action.isBlank()) {
            return
        }
        ConfigStore.mainStore.putString("pre_local_user_action", action)
    }

    /**
     * The parameter is the token itself; a blank one is dropped, which leaves any earlier token,
     * and so isLoggedIn, unchanged.
     */
    @JvmStatic
    fun saveUserToken(authId: String?) {
        // 令牌不写入日志
        logger.e(logTag, "saveAuthId :: authId = ***")
        if (authId == null || authId.isBlank()) {
            return
        }
        ConfigStore.mainStore.putString("pre_local_user_token", authId)
    }

    /**
     * Unlike the other session strings, the user type goes to notClearStore alongside the login
     * type.
     */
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

    /**
     * Writes the id that isLoggedIn and getUserId read; a blank id is skipped after being logged.
     */
    @JvmStatic
    fun saveUserId(uid: String?) {
        logger.e(logTag, "saveAuthId :: uid = $uid")
        if (uid == null || uid.isBlank()) {
            return
        }
        ConfigStore.mainStore.putString("pre_local_user_id", uid)
    }
}
