package chat

/**
 * Whether opening a chat should report a chat start: once per target for as long as the app runs.
 */
object ChatChecker {
    private val started = HashSet<String>()

    fun shouldTrackChat(targetUid: String?): Boolean {
        if (targetUid.isNullOrEmpty()) return false
        return synchronized(started) { started.add(targetUid) }
    }
}
