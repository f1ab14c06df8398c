/*
 * Mirrors each loading flag onto the fragment's loading view: true shows it and false hides it.
 * Nothing happens while the binding is null.
 */
package com.member.detail

import kotlinx.coroutines.flow.FlowCollector

/**
 * 加载状态处理器
 */
class LoadingStateHandler(private val fragment: MemberDetailFragment) : FlowCollector<Boolean> {
    
    override suspend fun emit(state: Boolean) {
        updateLoading(state)
    }
    
    private fun updateLoading(loading: Boolean) {
        if (loading) {
            fragment.mBinding?.loadingView?.show()
        } else {
            fragment.mBinding?.loadingView?.hide()
        }
    }
}
