package com.core.common.utils

/**
 * Returns null for a null or empty list or an out-of-range index, instead of throwing.
 */
fun <E> getOrNull(list: List<E>?, index: Int): E? {
    if (list.isNullOrEmpty())
        return null

    if (index < 0)
        return null

    if (index >= list.size)
        return null

    return list[index]

}
