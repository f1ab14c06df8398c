/*
 * Listener for a task's progress, where onError and onSuccess do nothing unless overridden.
 */
package callback

interface Callback<T> {
    /**
     * 进度
     */
    fun onProgress(progress: Int)

    fun onError() {}

    fun onSuccess(result: T) {}
}
