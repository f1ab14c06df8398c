/*
 * Handles a Throwable from the report call by ending the dialog's loading state and passing the
 * error, with the report-failed string, to ApiErrorHandler.
 */
package com.member.ui.dialog

import com.core.common.api.ApiResult
import com.core.common.api.ResponseBaseBean
import network.ApiErrorHandler
import retrofit2.Call
import res.R

class ReportErrorHandler(
    private val dialog: ReportInputDetailDialog
) : Function2<Call<ResponseBaseBean<ApiResult>>, Throwable?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<ApiResult>>, result: Throwable?) {
        // A null context means the dialog is detached, so nothing is done.
        dialog.context ?: return
        dialog.hideLoading()
        ApiErrorHandler.handleException(dialog.context, result, dialog.getString(R.string.report_failed))
    }
}
