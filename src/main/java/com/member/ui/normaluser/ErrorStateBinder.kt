/*
 * Makes the error view's retry action dispatch ResetPropsIntent to the fragment's view model;
 * retry does nothing while that model is null.
 */
package com.member.ui.normaluser

import stateview.ErrorStateView
import member.viewmodel.PribeRixViewModelAlt.PropsIntent

class ErrorStateBinder(val fragment: PropsFragment) : (ErrorStateView) -> Unit {
    override fun invoke(errorState: ErrorStateView) {
        errorState.setOnRetry {
            fragment.mViewModel?.dispatch(PropsIntent.ResetPropsIntent)
        }
    }
}
