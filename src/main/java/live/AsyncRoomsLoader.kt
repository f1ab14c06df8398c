/*
 * Registers success and error handlers on a VideoRoom ResultCall callback and reports only an
 * outcome flag to onResult through MainThread.runOnMainThread.
 */
package live

import app.network.call.HttpResult
import app.network.call.ResultCall
import com.core.common.bean.live.VideoRoom
import taskqueue.MainThread

class AsyncRoomsLoader (
    private val onResult: ((Boolean, Any?) -> Unit)?
) : ((ResultCall.Callback<VideoRoom>) -> Unit) {

    override fun invoke(async: ResultCall.Callback<VideoRoom>) {

        async.onSuccess(RoomsSuccessHandler(onResult));
        async.onError(RoomsErrorHandler(onResult)); }

    private class RoomsSuccessHandler(
        private val onResult: ((Boolean, Any?) -> Unit)?
    ) : ((Boolean, HttpResult<VideoRoom>) -> Unit) {

        override fun invoke(success: Boolean, response: HttpResult<VideoRoom>) {

            // The response is not passed on; the second argument to onResult is null on every
            // path, so callers learn only whether the request succeeded.
            MainThread.runOnMainThread(RoomsSuccessCallback(success, onResult)); }

        private class RoomsSuccessCallback(
            private val success: Boolean,
            private val onResult: ((Boolean, Any?) -> Unit)?
        ) : (() -> Unit) {

            override fun invoke() {

                if (success) {

                    onResult?.invoke(true, null); }

                else {

                    onResult?.invoke(false, null); } } } }

    private class RoomsErrorHandler(
        private val onResult: ((Boolean, Any?) -> Unit)?
    ) : ((Throwable) -> Unit) {

        /**
         * The throwable is neither logged nor handled here; an error reaches onResult the same way
         * as a failed response, as false with null.
         */
        override fun invoke(throwable: Throwable) {

            MainThread.runOnMainThread(RoomsErrorCallback(onResult)); }

        private class RoomsErrorCallback(
            private val onResult: ((Boolean, Any?) -> Unit)?
        ) : (() -> Unit) {

            override fun invoke() {

                onResult?.invoke(false, null); } } } }
