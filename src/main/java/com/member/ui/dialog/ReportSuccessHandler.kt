/*
 * Handles a successful report when the dialog is still attached. It ends loading, shows the
 * report-success toast and posts ReportCloseDialogEvent and then EventRefreshMemberRelation to
 * EventBusHelper subscribers.
 */
package com.member.ui.dialog

import com.core.common.api.ApiResult
import com.core.common.api.ResponseBaseBean
import com.core.common.event.member.EventRefreshMemberRelation
import com.core.common.event.member.ReportCloseDialogEvent
import com.core.common.utils.ToastUtils
import app.event.EventBusHelper
import retrofit2.Call
import res.R

class ReportSuccessHandler(
    private val dialog: ReportInputDetailDialog
) : Function2<Call<ResponseBaseBean<ApiResult>>, ApiResult?, Unit> {
    override fun invoke(call: Call<ResponseBaseBean<ApiResult>>, result: ApiResult?) {
        // A detached dialog gets no toast and no events.
        dialog.context ?: return
        dialog.hideLoading()
        ToastUtils.showToast(dialog.getString(R.string.report_success))
        EventBusHelper.post(ReportCloseDialogEvent())
        EventBusHelper.post(EventRefreshMemberRelation())

    }
}
