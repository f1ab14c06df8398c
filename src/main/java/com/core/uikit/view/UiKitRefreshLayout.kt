/*
 * Wraps SmartRefreshLayout so that screens receive pull-to-refresh and load-more through one
 * RefreshListener whose methods do nothing by default. In init the layout registers itself as the
 * library's refresh and load-more listener and forwards each callback to the RefreshListener
 * stored at that moment, ignoring the RefreshLayout argument. Setting a listener by either method
 * replaces the previous one; with none set, callbacks do nothing. The stop methods end the
 * library's refresh and load-more states once the caller's work is done.
 */
package com.core.uikit.view

import android.content.Context
import android.util.AttributeSet
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener

class UiKitRefreshLayout : SmartRefreshLayout, OnRefreshListener, OnLoadMoreListener {

    companion object {
        private val TAG = UiKitRefreshLayout::class.java.simpleName
    }

    private var listener: RefreshListener? = null

    private var overloadRefreshListener: OverloadRefreshListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    private fun init() {
        // Because this class is an OnRefreshListener and not a RefreshListener, the call resolves
        // to the library's setter, not the overload below.
        setOnRefreshListener(this)
        setOnLoadMoreListener(this)
    }

    interface OverloadRefreshListener {}

    /**
     * 1、为刷新布局设置监听器
     */
    fun setOnRefreshListener(listener: RefreshListener) {
        this.listener = listener
    }

    /**
     * 2、结合 lambda 表达式设置刷新和加载更多监听器
     */
    fun setListener(refreshAction: Function0<Unit>? = null, loadMoreAction: Function0<Unit>? = null): RefreshListener {
        // A null action makes the matching callback do nothing; the returned object is the same
        // one that is stored.
        val listener = object : RefreshListener {
            override fun onRefresh() {
                refreshAction?.invoke()
            }

            override fun onLoadMore() {
                loadMoreAction?.invoke()
            }
        }
        setOnRefreshListener(listener)
        return listener
    }

    /**
     * 3、设置刷新控件是否启用
     */
    fun setRefreshEnable(enable: Boolean) {
        setEnableRefresh(enable)
    }

    /**
     * 4、设置加载更多是否启用
     */
    fun setLoadMoreEnable(enable: Boolean) {
        setEnableLoadMore(enable)
    }

    /**
     * 5、停止刷新刷新
     */
    fun stopRefresh() {
        finishRefresh()
    }

    /**
     * 6、停止加载更多
     */
    fun stopLoadMore() {
        finishLoadMore()
    }

    /**
     * 7、停止刷新和加载更多
     */
    fun stopRefreshAndLoadMore() {
        stopRefresh()
        stopLoadMore()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
        listener?.onLoadMore()
    }

    override fun onRefresh(refreshLayout: RefreshLayout) {
        listener?.onRefresh()
    }

    interface RefreshListener {
        fun onRefresh() {}
        fun onLoadMore() {}
    }
}
