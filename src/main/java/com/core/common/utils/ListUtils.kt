/*
 * Reads a list element by index with bounds checks, returning null instead of throwing for a null
 * or empty list or an out-of-range index, and exposes the same lookup under several aliases.
 */
package com.core.common.utils

fun <E> getOrNull(list: List<E>?, index: Int): E? {
    if (list.isNullOrEmpty())
        return null

    if (index < 0)
        return null

    // For example, index 3 on a three-item list returns null. A stored null element also comes
    // back as null, so callers cannot tell it apart from a miss.
    if (index >= list.size)
        return null

    return list[index]

}

/** The same lookup under the names callers use. */
object ListUtils {
    @JvmStatic fun <E> getOrNull(list: List<E>?, index: Int): E? = com.core.common.utils.getOrNull(list, index)
    @JvmStatic fun <E> getItemOrNull(list: List<E>?, index: Int): E? = getOrNull(list, index)
    @JvmStatic fun <E> getItem(list: List<E>?, index: Int): E? = getOrNull(list, index)
    @JvmStatic fun <E> get(list: List<E>?, index: Int): E? = getOrNull(list, index)
    @JvmStatic fun <E> safeGet(list: List<E>?, index: Int): E? = getOrNull(list, index)
}
