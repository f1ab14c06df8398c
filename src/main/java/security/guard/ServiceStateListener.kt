/*
 * Declares a callback that receives an integer error code.
 */
package security.guard

interface ServiceStateListener {
    fun onError(errorCode: Int)
}
