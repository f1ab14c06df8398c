/*
 * Callback that reports success without data, or failure with an error code and a message.
 */
package app.listener

interface VoidCallback {
    fun onSuccess()
    fun onError(code: Int, message: String)
}
