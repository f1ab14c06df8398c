/*
 * Groups four handler and task classes for a weekly-data request, each reporting through an
 * optional callback taking a success flag and a NorviTraRequestWeeklyBean. The outer class holds
 * no state and has no invoke; it only namespaces the nested classes. The success and error
 * handlers each post a task through MainThread.runOnMainThread, and those tasks call the callback.
 * Unlike the thank-content and wheel-game tasks, the weekly success task shows no toast for any
 * code.
 */
package app.evbero

import app.network.call.HttpResult
import com.core.common.api.ApiResult
import com.core.common.utils.AppContextHolder
import com.zaldanor.evbero.data.bean.NorviTraRequestWeeklyBean
import network.ApiErrorHandler
import taskqueue.MainThread

/**
 * 每周数据请求块
 */
class WeeklyRequestBlock {

    /**
     * 每周数据请求成功回调处理器
     */
    class WeeklyRequestSuccessHandler(
        private val callback: Function2<Boolean, NorviTraRequestWeeklyBean?, Unit>?
    ) : Function2<Boolean, HttpResult<NorviTraRequestWeeklyBean>, Unit> {

        override fun invoke(
            success: Boolean,
            response: HttpResult<NorviTraRequestWeeklyBean>
        ) {
            // The task is built and invoked inside the posted block, so the callback runs there,
            // not on the thread that delivered the result.
            MainThread.runOnMainThread { WeeklyRequestSuccessTask(success, callback, response).invoke() }
        }
    }

    /**
     * 每周数据请求成功回调任务
     */
    class WeeklyRequestSuccessTask(
        private val success: Boolean,
        private val callback: Function2<Boolean, NorviTraRequestWeeklyBean?, Unit>?,
        private val response: HttpResult<NorviTraRequestWeeklyBean>
    ) : Function0<Unit> {

        override fun invoke() {
            if (success) {
                // response.data may be null, so a true flag can still deliver null.
                callback?.invoke(true, response.data)
            } else {
                // A false flag maps to false with null whatever response.code holds.
                callback?.invoke(false, null)
            }
        }
    }

    /**
     * 每周数据请求错误回调处理器
     */
    class WeeklyRequestErrorHandler(
        private val callback: Function2<Boolean, NorviTraRequestWeeklyBean?, Unit>?
    ) : Function1<Throwable, Unit> {

        override fun invoke(error: Throwable) {
            // The error message is derived from the throwable with the application-wide context.
            val errorMessage = ApiErrorHandler.getErrorMessage(AppContextHolder.getAppContext(), error)
            ApiResult().setError(errorMessage)
            MainThread.runOnMainThread { WeeklyRequestErrorTask(callback).invoke() }
        }
    }

    /**
     * 每周数据请求错误回调任务
     */
    class WeeklyRequestErrorTask(
        private val callback: Function2<Boolean, NorviTraRequestWeeklyBean?, Unit>?
    ) : Function0<Unit> {

        override fun invoke() {
            callback?.invoke(false, null)
        }
    }
}
