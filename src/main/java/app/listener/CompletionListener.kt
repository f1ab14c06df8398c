/*
 * Callback with a single no-argument method that signals an operation has completed.
 */
package app.listener

interface CompletionListener {
    /**
     * 操作完成
     */
    fun onComplete()
}
