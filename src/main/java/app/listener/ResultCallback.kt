/*
 * Callback that reports either a string payload on success or an error code with a message.
 */
package app.listener

interface ResultCallback {
    fun onSuccess(data: String)
    fun onError(code: Int, message: String)
}
