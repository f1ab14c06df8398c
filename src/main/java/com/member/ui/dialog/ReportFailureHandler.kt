/*
 * Handles an error ApiResult from the report call by ending the dialog's loading state, which
 * re-enables confirm, and passing the result to ApiErrorHandler.
 */
package com.member.ui.dialog

import com.core.common.api.ApiResult
import com.core.common.api.ResponseBaseBean
import network.ApiErrorHandler
import retrofit2.Call

class ReportFailureHandler(
    private val dialog: ReportInputDetailDialog
) : Function2<Call<ResponseBaseBean<ApiResult>>, ApiResult?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<ApiResult>>, result: ApiResult?) {
        // Nothing is done once the dialog is detached.
        dialog.context ?: return
        dialog.hideLoading()
        ApiErrorHandler.handleApiError(dialog.context, result)
    }
}
