/*
 * Keeps one value of type T under a store key. get lazily decodes the stored JSON, and refresh
 * calls the subclass's fetch, saves a non-null result as JSON and updates the value. A failed
 * fetch, or one that returns null, falls back to the in-memory value.
 */
package cache

import app.util.JsonUtils
import app.log.Logger
import storage.KeyValueStore
import java.lang.reflect.Type

/**
 * 带刷新的缓存，支持 最好使用基础类型设置 value
 *
 * 默认 value 为空的时候回去存储读取缓存，
 * refresh 成功回调的时候会更新当前缓存的数据，value 会被序列化保存到硬盘
 */
abstract class RefreshableCache<T>(private val key: String, private val store: KeyValueStore, private val type: Type): DataSource<T> {

    private val tag = "${this::class.java.simpleName}($key)"


    protected abstract fun fetch(callback: (Boolean, String, T?) -> Unit)
    override fun refresh(callback: ((T) -> Unit)?) {
        fetch { b, msg, t ->
            if (b) {
                if (t != null) {
                    val json = JsonUtils.toJson(t)
                    store.putString(key, json)
                    Logger.get().info(tag, "refresh :: success : saved to $key, value = $json")
                    callback?.invoke(t)
                    // The callback runs before value is assigned, so a get() made inside the
                    // callback still returns the old value.
                    value = t

                } else {
                    Logger.get().warn(tag, "refresh :: success : data is null, using cache(available=${value != null})")
                    // This passes the in-memory value, which is null if get was never called,
                    // unchecked as T.
                    callback?.invoke(value as T)
                }

            } else {
                Logger.get().error(tag, "refresh :: failed, using cache(available=${value != null}) : error = $msg")
                callback?.invoke(value as T)
            }
        }
    }

    private var value: T? = null
    override fun get(): T {
        if (value == null) {
            Logger.get().debug(tag,"get :: invalidate from storage")
            val json = store.getString(key)
            value = JsonUtils.fromJsonType(json, type)
        }
        return value as T
    }
}
