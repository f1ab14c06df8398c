/*
 * Holds two process-wide flags in a singleton; callers can read both but can set only the feedback
 * flag.
 */
package app.recharge

object BillingState {

    private var isBillingActive = false

    private var isFeedbackPending = false

    fun isBillingActive() = isBillingActive

    fun isFeedbackPending() = isFeedbackPending

    fun setFeedbackPending(feedbackPending: Boolean) {
        isFeedbackPending = feedbackPending
    }
}
