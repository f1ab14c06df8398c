package com.core.common.bean

/**
 * 列表加载状态
 */
data class ListState<T>(
    val list: MutableList<T>? = mutableListOf(),
    val loaded: Boolean = false,
    val loading: Boolean = false,
    val isEmpty: Boolean = false,
    val error: Boolean = false,
    val loadMore: Boolean = false,
    val clearQuickMsg: Boolean = false,
    val addOrUpdate: Boolean = false
)
