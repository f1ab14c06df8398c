package session

/**
 * States of the IM long link, from not logged in through connecting and logging in to logged in,
 * and the ways it can end.
 */
enum class ConnectState {
    UNLOGIN, CONNECTING, LOGINING, LOGINED, FAIL, NET_BROKEN, KICKOUT, KICK_BY_OTHER_CLIENT,
    TOKEN_INCORRECT, FORBIDDEN, SIGN_OUT, SUSPEND, TIMEOUT
}
