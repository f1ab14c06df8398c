/*
 * Shows the fragment's loading view while the invite loading flag is true and hides it when the
 * flag is false. Nothing happens once the binding is null.
 */
package com.quararo.iwee.live.ui.oioi

import kotlinx.coroutines.flow.FlowCollector

internal class LoadingStateCollector(private val fragment: OiOiVideoListFragment) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        updateLoading(value)
    }

    private fun updateLoading(isLoading: Boolean) {
        if (isLoading) {
            fragment.mBinding?.loadingView?.show()
        } else {
            fragment.mBinding?.loadingView?.hide()
        }
    }
}
