/*
 * Starts a pay feedback config fetch whose result PayFeedbackSaveCallback persists.
 */
package app.recharge

import pay.config.PayConfigRepository

object PayFeedbackSaver {

    fun saveFeedbackConfig() {
        PayConfigRepository.fetchPayFeedbackConfig(PayFeedbackSaveCallback)
    }
}
