/*
 * Routes push events: it records a client id per service type, notifies PushManager observers, and
 * reports ids to the backend through PushRegisterApi on a shared coroutine scope. In a non-main
 * process with multi-process compatibility on, client ids are sent over a bound IPC service
 * instead of being handled locally, so initialize must run before that binder exists. Logout
 * clears the recorded ids and re-registers each service with an auth header. Received push data
 * goes to observers, filtered by service type.
 */
package app.push.dispatch

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.IBinder
import app.net.pay.RetrofitManager
import app.push.ipc.IMlPushInterface
import app.push.ipc.LogHolder
import app.push.ipc.PushManager
import app.push.util.ProcessUtils
import com.obrovan.base.push.aidl.MlPushIpcService
import com.obrovan.base.push.bean.PushData
import com.obrovan.base.push.constant.PushServiceType
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

internal object PushDispatcher : PushClientListener {

    private val TAG = PushDispatcher::class.java.simpleName;

    /**
     * Set only in onServiceConnected, so it stays null until the binding completes; forwards made
     * earlier do nothing and are logged with success = false.
     */
    private var ipcService: IMlPushInterface? = null;

    /**
     * Maps a service type's name to the id already reported for it. A stored non-blank id blocks
     * further reports for that type until logout clears the map.
     */
    private val clientIds = ConcurrentHashMap<String, String>();
    /**
     * Guards the check-then-put so that two concurrent dispatches for the same type cannot both
     * report.
     */
    private val lock = Any()

    /**
     * SupervisorJob keeps one failed registration coroutine from cancelling the others on this
     * scope.
     */
    val scopeHolder: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + CoroutineName("mlPush"));
    }

    private val serviceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName?, service: IBinder?) {
            this@PushDispatcher.ipcService = IMlPushInterface.Stub.asInterface(service);
        }

        override fun onServiceDisconnected(name: ComponentName?) {

        }
    }

    fun initialize(context: Context) {
        try {
            // Binding is asynchronous, and BIND_AUTO_CREATE starts the service if needed;
            // ipcService is filled later by the connection callback.
            context.bindService(Intent(context, MlPushIpcService::class.java), serviceConnection, Context.BIND_AUTO_CREATE);
            LogHolder.logger.verbose(TAG, "initialize :: ipc service bind");
        } catch (e: Exception) {
            LogHolder.logger.exception(TAG, e, "initialize :: exp");
        }
    }

    override fun dispatchClientId(type: PushServiceType, clientId: String?, source: String) {
        val processName = ProcessUtils.getProcessName();
        val context = PushManager.context;
        // Without a PushManager context the process checks cannot run, so the id is dropped after
        // logging.
        if (context == null) {
            LogHolder.logger.error(TAG, "dispatchReceiveClientId :: [$processName] IPC-CALL send from other process, type = $type" +
                    ", clientId = $clientId, context is null");
            return;
        }
        // 非主进程时通过IPC转发给主进程处理
        if (PushManager.config.enableMultiProcessCompat && !ProcessUtils.isMainProcess(context)) {
            try {
                // Only the id and the type name cross the process boundary; source is not
                // forwarded.
                ipcService?.pushMessage(clientId, type.name);
                LogHolder.logger.warn(TAG, "dispatchReceiveClientId :: [$processName] IPC-CALL send from other process, type = $type" +
                        ", clientId = $clientId, success = ${ipcService != null}");
            } catch (e: Exception) {
                LogHolder.logger.exception(TAG, e, "dispatchReceiveClientId :: [$processName] IPC-CALL exp, type = $type" +
                        ", clientId = $clientId");
            }
            return;
        }
        // In this mode every call is reported again, with no login check and no dedup. clientIds
        // is not updated, so getClientId keeps returning whatever the deduplicated path stored.
        if (PushManager.config.allowClientIdReportMultiTimes) {
            LogHolder.logger.infoRemote(TAG, "dispatchClientId :: [$processName] serviceType = $type, clientId = $clientId" +
                    ", source = $source", true);
            PushManager.observers.forEach { it.onPushToken(type, clientId); }
            // Blank ids still reach observers but are not uploaded.
            if (PushManager.config.isUpClientId && !clientId.isNullOrBlank() && RetrofitManager.isInitialized()) {
                scopeHolder.launch {
                    RetrofitManager.createService(PushRegisterApi::class.java)?.registerPush(clientId, type.platform)?.await();
                }
            }
            return;
        }
        // The deduplicated path needs a logged-in user. Ids arriving before login are not stored,
        // so they don't block a later report.
        if (!PushManager.isLoggedIn) {
            LogHolder.logger.verboseRemote(TAG, "dispatchClientId :: [$processName] serviceType = $type" +
                    ", source = $source, not login", true);
            return;
        }
        // Quick unlocked check. It is repeated inside the lock because another thread may store an
        // id between this read and acquiring the lock.
        val registeredId = clientIds.get(type.name);
        if (!registeredId.isNullOrBlank()) {
            LogHolder.logger.warnRemote(TAG, "dispatchClientId :: [$processName] serviceType = $type" +
                    ", source = $source, ignored repeat, reported = $registeredId", true);
            return;
        }
        synchronized(lock) {
            val registeredAgain = clientIds.get(type.name);
            if (!registeredAgain.isNullOrBlank()) {
                LogHolder.logger.warnRemote(TAG, "dispatchClientId :: [$processName] serviceType = $type" +
                        ", source = $source, ignored repeat, reported = $registeredAgain", true);
                return;
            }
            // A null clientId is stored as "", which the blank checks treat as unregistered. The
            // next call for that type therefore passes both checks and is reported again.
            clientIds.put(type.name, clientId ?: "");
            LogHolder.logger.infoRemote(TAG, "dispatchClientId :: [$processName] serviceType = $type, clientId = $clientId" +
                    ", source = $source", true);
            PushManager.observers.forEach { it.onPushToken(type, clientId); }
            if (PushManager.config.isUpClientId && RetrofitManager.isInitialized() && !clientId.isNullOrBlank()) {
                scopeHolder.launch {
                    RetrofitManager.createService(PushRegisterApi::class.java)?.registerPush(clientId, type.platform)?.await();
                }
            }
        }
    }

    fun dispatchLogin(serviceList: List<PushService>) {
        LogHolder.logger.verbose(TAG, "dispatchLogin ::");
        if (ProcessUtils.isMainProcess(PushManager.context)) {
            return;
        }
    }

    fun dispatchLogout(serviceList: List<PushService>, token: String) {
        // Cleared in every process before the main-process check, so each type can report once
        // more after the next login.
        clientIds.clear();
        LogHolder.logger.verbose(TAG, "dispatchLogout ::");
        if (ProcessUtils.isMainProcess(PushManager.context)) {
            if (PushManager.config.isUpClientId && token.isNotEmpty() && RetrofitManager.isInitialized()) {
                scopeHolder.launch {
                    // One registration call per service, run in a single coroutine and awaited in
                    // list order, each with an empty device token.
                    serviceList.map { service ->
                        RetrofitManager.createService(PushRegisterApi::class.java)?.registerPushWithAuth(token,
                            service.serviceType.platform, "")?.await();
                    }
                }
            }
        }
    }

    fun dispatchReceivedPush(serviceType: PushServiceType, pushData: PushData) {
        val startTime = System.currentTimeMillis();
        LogHolder.logger.infoRemote(TAG, "dispatchReceivedPush :: serviceType = $serviceType, pushData = ${pushData.content}", true);
        PushManager.observers.forEach {
            // Observers always get pushes of defaultType. Pushes of other types reach them only
            // when enableVendorPushDispatch is set.
            if (serviceType == PushServiceType.defaultType || PushManager.config.enableVendorPushDispatch) {
                it.onPushData(serviceType, pushData);
            }
        };
        // The measured cost covers observer dispatch and the first log call.
        LogHolder.logger.trace(TAG, "dispatchReceivedPush :: cost ${System.currentTimeMillis() - startTime}ms" +
                " for String(${pushData.content?.length})")
    }

    /**
     * Returns "" for a type with no recorded id, including after logout.
     */
    fun getClientId(type: PushServiceType): String {
        return clientIds.get(type.name) ?: "";
    }

}
