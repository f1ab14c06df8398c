package cache

/**
 * 缓存容器统一
 */
interface DataSource<T> {

    /**
     * 刷新
     */
    fun refresh(callback: ((T) -> Unit)? = null)

    /**
     * 获取全局数据
     */
    fun get(): T
}
