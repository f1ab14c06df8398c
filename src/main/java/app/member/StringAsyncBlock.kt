/*
 * Attaches string-result success and error handlers to a call, both ending in one (Boolean,
 * String?) callback.
 */
package app.member

import app.network.call.ResultCall

class StringAsyncBlock(
    private val callback: (Boolean, String?) -> Unit,
) : (ResultCall.Callback<String>) -> Unit {
    override fun invoke(async: ResultCall.Callback<String>) {
        async.onSuccess(StringResultHandler(callback))
        async.onError(StringErrorHandler(callback))
    }
}
