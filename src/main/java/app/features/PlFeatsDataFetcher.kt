/*
 * Serves remote data requests over an IPC stub by asking PlFeatsProvider for its encrypted string
 * and returning it through the caller's DataCallback.
 */
package app.features

import android.content.Context
import ipc.DataCallback
import ipc.RemoteDataSource
import app.log.Logger
import java.lang.ref.WeakReference

class PlFeatsDataFetcher(context: Context) : RemoteDataSource.Stub() {

    private val tag = PlFeatsDataFetcher::class.java.simpleName

    /**
     * The context is held weakly, so the stub does not keep it alive. Once it is collected, key 0
     * requests get a null result.
     */
    private val contextRef: WeakReference<Context> = WeakReference(context)

    override fun getData(key: Int, callback: DataCallback?) {
        // Only key 0 is served. Any other key returns without calling the callback.
        if (key == 0) {
            if (contextRef.get() == null) {
                try {
                    Logger.log(tag, "getData :: call with null, because context is null")
                    callback?.onDataResult(null)
                } catch (e: Exception) {
                    Logger.log(tag, "getData :: call with null : exp = ${e.message}")
                    e.printStackTrace()
                }
            } else {
                PlFeatsProvider.getPlFeats(contextRef.get()) {
                    callback?.onDataResult(it)
                }
            }
        }
    }
}
