package app.im.handler

/**
 * Told of each custom IM message; returns true when it consumed the message.
 */
interface CustomMsgObserver<T> {
    fun onCustomMsg(t: T): Boolean
}
