/*
 * Registers success and error handlers on a ResultCall callback for CoinCount, and forwards each
 * outcome to onResult through MainThread.postDelayed.
 */
package app.member

import app.network.call.ResultCall
import com.core.common.bean.member.CoinCount
import taskqueue.MainThread

class CoinCountFetchBlock(
    private val onResult: (Boolean, CoinCount?) -> Unit
) : (ResultCall.Callback<CoinCount>) -> Unit {

    override fun invoke(async: ResultCall.Callback<CoinCount>) {
        async.onSuccess { success, response ->
            MainThread.postDelayed {
                // A false success flag drops response.data and reports null, just as an error
                // does.
                if (success)
                    onResult(true, response.data)
                else
                    onResult(false, null)
            }
        }
        async.onError { MainThread.postDelayed { onResult(false, null) } }
    }
}
