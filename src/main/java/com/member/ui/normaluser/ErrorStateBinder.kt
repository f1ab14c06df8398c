package com.member.ui.normaluser

import stateview.ErrorStateView as ErrorState
import member.viewmodel.PribeRixViewModelAlt.PropsIntent

/**
 * Sets the retry button to send a reset intent, not a plain load.
 */
class ErrorStateBinder(val fragment: PropsFragment) : (ErrorState) -> Unit {
    override fun invoke(errorState: ErrorState) {
        errorState.setOnRetry {
            fragment.mViewModel?.dispatch(PropsIntent.ResetPropsIntent)
        }
    }
}
