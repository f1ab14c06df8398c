package chat.view

interface ChatPresenterContract {

    /**
     * replyId defaults to 0 and also accepts null, so callers must handle both.
     */
    fun sendMessageText(content: String, uuid: String, gift_uuid: String, replyId: Int? = 0)


}
