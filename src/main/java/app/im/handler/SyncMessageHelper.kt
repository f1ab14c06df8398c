package app.im.handler

import app.log.SharedLogger
import app.message.repository.ConversationRepository
import app.msg.Completion

/**
 * Pulls the conversation list from the server page by page until the last page, then tells the
 * caller's [Completion]. The pages are saved and handed to the conversation subscriber by
 * [ConversationRepository.syncConversations].
 */
object SyncMessageHelper {
    private val TAG = SyncMessageHelper::class.java.simpleName

    fun startSync(completion: Completion?) {
        SharedLogger.warn(TAG, "startSync ::")
        syncPage(1, completion)
    }

    fun sync() = startSync(null)

    fun syncMessages() = startSync(null)

    private fun syncPage(page: Int, completion: Completion?) {
        ConversationRepository.syncConversations(page, onFailed = { completion?.end() }) { isOver ->
            if (isOver || page >= MAX_PAGES) {
                completion?.end()
            } else {
                syncPage(page + 1, completion)
            }
        }
    }

    // A guard against a server that never reports the last page.
    private const val MAX_PAGES = 50
}
