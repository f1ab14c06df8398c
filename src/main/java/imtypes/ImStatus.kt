package imtypes

/**
 * The IM connection state, mapped one to one from the IM SDK's connect states (ImClientAdapter);
 * value is the state's name as reported to logs and events.
 */
enum class ImStatus {
    INVALID,
    UNLOGIN,
    CONNECTING,
    LOGINING,
    LOGINED,
    KICKOUT,
    KICK_BY_OTHER_CLIENT,
    TOKEN_INCORRECT,
    FORBIDDEN,
    SIGN_OUT,
    SUSPEND,
    NET_BROKEN,
    TIMEOUT;

    val value: String get() = name
    val desc: String get() = name
}
