/*
 * Provides a configure that registers nothing on the given builder.
 */
package live

import app.network.call.ResultCall

/**
 * 没有任何事件的回调处理器
 */
object EmptyAsync {

    fun configure(callback: ResultCall.Callback<Any>) {
        // 什么也不做
    }
}
