/*
 * Acts as the ServiceConnection for a single data request. Once the bound service connects, it
 * calls getData(0, …) on the RemoteDataSource interface and waits for the DataCallback. When a
 * result arrives or the call throws, it unbinds itself and passes the string to callback, using an
 * empty string for null data or failure, then clears callback. callback must be set before the
 * connection completes to receive anything.
 */
package security.guard

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.IBinder
import android.os.SystemClock
import ipc.DataCallback
import ipc.RemoteDataSource
import risk.RiskConstants

class GuardServiceConnection(
    private val context: Context,
    private val config: GuardConfig
) : ServiceStateListener, ServiceConnection {

    private val tag = GuardServiceConnection::class.java.simpleName

    @Volatile
    private var connectTime: Long = SystemClock.elapsedRealtime()

    @Volatile
    private var dataReceived = false
    /**
     * Cleared after each invocation, so a later result or error path does not invoke it again.
     */
    var callback: ((String) -> Unit)? = null

    override fun onError(errorCode: Int) {
    }

    override fun onServiceConnected(componentName: ComponentName?, service: IBinder?) {
        RiskConstants.logger.d(tag, "onServiceConnected :: component name = $componentName, service = ${service?.javaClass?.canonicalName}")
        try {
            RemoteDataSource.Stub.asInterface(service).getData(0, object : DataCallback.Stub() {
                override fun onDataResult(data: String?) {
                    val cost = SystemClock.elapsedRealtime() - connectTime
                    RiskConstants.logger.d(tag, "getData :: cost = $cost, data = $data")
                    dataReceived = true
                    try {
                        context.unbindService(this@GuardServiceConnection)
                        RiskConstants.logger.d(tag, "getData :: service unbound")
                    } catch (e: Exception) {
                        RiskConstants.logger.d(tag, "getData :: service un-bind failed, exp = ${e.message}")
                        e.printStackTrace()
                    }
                    callback?.invoke(data ?: "")
                    callback = null
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                context.unbindService(this)
            } catch (ue: Exception) {
                RiskConstants.logger.d(tag, "getData :: service un-bind failed, exp = ${ue.message}")
            }
            callback?.invoke("")
            callback = null
        }
    }

    override fun onServiceDisconnected(componentName: ComponentName?) {
        RiskConstants.logger.d(tag, "onServiceDisconnected")
    }
}
