/*
 * Fetches the IM configuration and pages through offline messages on one shared coroutine scope.
 * Each method returns silently unless the network client is initialized. The config callback runs
 * on the main thread, while each decoded offline message is handed to its callback on the IO
 * dispatcher. Offline pulling stores the highest box sequence id it has seen, both in the message
 * store and in preferences under a per-user key. It then calls itself again from that id while the
 * server reports more pages.
 */
package im.repository

import android.util.Base64
import app.net.pay.RetrofitManager
import app.net.pay.ApiResponse
import app.storage.SharedPrefsStore
import proto.ImMessage
import com.obrovan.base.miim.db.ImMessageStore
import com.obrovan.base.miim.im.bean.ZyIMConfig
import com.obrovan.base.miim.repository.bean.PullHistoryMessageRs
import com.tencent.mars.xlog.Log
import kotlinx.coroutines.CoroutineName
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class MsgRepository {

    /**
     * Built lazily, and SupervisorJob keeps one failed launch from cancelling the other coroutines
     * in the scope.
     */
    val scope: CoroutineScope by lazy {
        CoroutineScope(SupervisorJob() + CoroutineName("im"))
    }

    companion object {
        val TAG = MsgRepository::class.java.simpleName


    }

    fun loginToken(cb: (ZyIMConfig) -> Unit) {
        if (!RetrofitManager.isInitialized()) {
            return
        }
        scope.launch {
            val result: ApiResponse<ZyIMConfig>? = RetrofitManager
                .createService(ImApiService::class.java)
                ?.fetchImConfig()
                ?.await(false)

            withContext(Dispatchers.Main) {
                val config = result?.data
                // The callback fires only for a successful response that carries data, so failures
                // are never reported to the caller.
                if (result?.isSuccessful == true && config != null) {
                    cb.invoke(config)
                }
            }
        }
    }

    // Pulls offline messages starting at box sequence id [startBoxSeqId]; the newest id seen is stored per user
    fun pullMsg(uid: String, startBoxSeqId: Long?, serialNumber: String?, cb: (ImMessage) -> Unit) {
        if (!RetrofitManager.isInitialized()) {
            return
        }
        // A null start id or serial number means no request is made and the callback never runs.
        if (startBoxSeqId == null || serialNumber == null) {
            return
        }
        scope.launch {
            val result: ApiResponse<PullHistoryMessageRs>? = RetrofitManager
                .createService(ImApiService::class.java)
                ?.pullOfflineMessages(startBoxSeqId, "1.0.2", serialNumber)
                ?.await(false)

            withContext(Dispatchers.IO) {
                val pullRs = result?.data
                val list = pullRs?.list
                // A failed response or an empty or missing list is dropped without any callback.
                if (result?.isSuccessful == true && list != null && list.size > 0) {
                    try {
                        for (line in list) {
                            // Each entry is Base64 text of an ImMessage protobuf, and a decode or
                            // parse failure jumps to the catch, skipping the rest of the page.
                            val msg = ImMessage.parseFrom(Base64.decode(line, Base64.DEFAULT))
                            val boxSeqId = msg.header.boxSeqId
                            // Only a larger id advances the mark, and a null stored value counts
                            // as 0. For example, a stored 50 with message 48 keeps 50.
                            if (boxSeqId > (ImMessageStore.getLastMsgId() ?: 0L)) {
                                ImMessageStore.setLastMsgId(boxSeqId)
                                SharedPrefsStore.putLong("zy_box_v1" + uid, ImMessageStore.getLastMsgId() ?: 0L)
                            }
                            Log.i(TAG, "Mars IM  offline boxSeqId" + boxSeqId)
                            cb(msg)
                        }
                        if (pullRs?.isEnd == true) {
                            // On the last page the current mark is written again, even when
                            // nothing advanced.
                            SharedPrefsStore.putLong("zy_box_v1" + uid, ImMessageStore.getLastMsgId() ?: 0L)
                        }
                        // More messages remain: continue from the newest stored id
                        if (pullRs?.isEnd == false && startBoxSeqId < (ImMessageStore.getLastMsgId() ?: 0L)) {
                            // This launches a new coroutine, so pages chain asynchronously. The
                            // guard ends the chain when a page advanced nothing: a start of 100
                            // with a stored 100 stops here.
                            pullMsg(uid, ImMessageStore.getLastMsgId(), serialNumber, cb)
                        }
                    } catch (e: Exception) {
                        // Errors are only logged, so the caller gets no signal, and messages
                        // already passed to the callback stay delivered.
                        Log.i(TAG, "Mars IM offline exception " + e.message)
                        e.printStackTrace()
                    }
                }
            }
        }
    }
}
