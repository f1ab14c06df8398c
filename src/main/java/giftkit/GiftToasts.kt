package giftkit

import com.ixlazo.R

/**
 * String resources the gift panel shows in its toasts.
 */
object GiftToasts {
    val sendErrorToast: Int get() = R.string.SUBMIT_FAILED
}
