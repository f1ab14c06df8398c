package com.zaldanor.business.pay.api.ui.dialog

import api.ApiClient
import app.network.call.ResultCall
import com.ralnevan.core.ApmService
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import taskqueue.MainThread

/** The pay-feedback form's submission: the chosen category (of the "Pay" list from v1/feedback/categories) goes to v1/feedback. */
interface IPayFeedbackRepository {
    /** [callback] gets whether the server took the feedback, on the main thread. */
    fun submitFeedback(categoryId: Int?, callback: (Boolean) -> Unit)
}

class PayFeedbackRepository : IPayFeedbackRepository {

    interface PayFeedbackApi {
        @FormUrlEncoded
        @POST("v1/feedback")
        fun submitFeedback(@Field("category_id") categoryId: Int?, @Field("category") category: String = "Pay"): ResultCall<Any>
    }

    override fun submitFeedback(categoryId: Int?, callback: (Boolean) -> Unit) {
        ApiClient.create(PayFeedbackApi::class.java).submitFeedback(categoryId).async {
            onSuccess { success, _ -> MainThread.runOnMainThread { callback(success) } }
            onError { MainThread.runOnMainThread { callback(false) } }
        }
    }
}

/** The feedback form's events: its page shown, and each submission with its category and result. */
class PayFeedbackTracker {

    fun trackPageResume(titleCn: String?) = ApmService.getEventService().track("pay_feedback_expose") {
        put("title_cn", titleCn ?: "")
    }

    fun trackSubmit(title: String?, titleCn: String?, result: Boolean, category: String?) =
        ApmService.getEventService().track("pay_feedback_submit") {
            put("\$title", title ?: "")
            put("title_cn", titleCn ?: "")
            put("result", result.toString())
            put("category", category ?: "")
        }

    companion object {
        val instance = PayFeedbackTracker()
    }
}
