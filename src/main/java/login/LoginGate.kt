package login

import app.log.LoggerFactory

/**
 * The visitor gate of the member-only entries: the caller has already put the login guide on the
 * stack; the gate notes that a visitor was sent there.
 */
object LoginGate {
    private val logger = LoggerFactory.createLogger("login:gate")

    fun show() {
        logger.i("LoginGate", "visitor sent to the login guide")
    }
}
