/*
 * Error callback for asynchronous subscriptions that discards every throwable it receives.
 */
package expression

/**
 * 异步订阅错误处理
 */
object IgnoreErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        // 忽略预加载异常
    }
}
