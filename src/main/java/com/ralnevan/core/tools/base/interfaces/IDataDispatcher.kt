package com.ralnevan.core.tools.base.interfaces

import com.ralnevan.core.tools.monitor.base.BaseData

/**
 * 数据分发服务
 */
interface IDataDispatcher {
    /**
     * 开启数据收发
     */
    fun start()

    /**
     * 分类离散数据
     * @param data BaseData
     */
    fun dispatchData(data: BaseData)
}
