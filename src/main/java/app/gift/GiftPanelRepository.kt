/*
 * Loads gift panel data from the server: consume level, gift list, banner, progress bar and rose
 * balance. Each fetch method logs its start, creates a GiftApi service through ApiClient and runs
 * the call with executeResponseCall. It then maps the onSuccess, onError and onFailure handlers
 * onto the caller's onResult callback with a success flag. The object keeps no state between calls
 * apart from TAG, so the methods can be called in any order and each one issues its own request.
 */
package app.gift

import app.gift.GiftPanelFlags
import com.business.gift.panel.bean.GiftResponse
import com.business.gift.panel.bean.GiftRose
import com.core.common.bean.commom.OperationPositionBean
import com.core.common.bean.member.Member
import com.core.common.bean.member.response.ConsumeLevelDetailResponse
import com.core.common.bean.member.response.GiftProgressBarResponse
import api.ApiClient
import network.executeResponseCall

object GiftPanelRepository {

    /**
     * Resolves to the simple class name GiftPanelRepository and prefixes every log line written
     * here.
     */
    private val TAG = GiftPanelRepository::class.java.simpleName


    /**
     * Success passes only response?.data, so a null body or null data still gives (true, null).
     * Callers must null-check the Member as well as the flag.
     */
    fun fetchConsumeLevel(onResult: (success: Boolean, data: Member?) -> Unit) {
        // The local logger is used only for the start line. The handlers read
        // GiftPanelFlags.giftPanelLogger again when they run, so they use whatever logger is set
        // at that time.
        val logger = GiftPanelFlags.giftPanelLogger
        logger.info(TAG, "getConsumeLevel")
        ApiClient.service(GiftApi::class.java).getConsumeLevelDetail().executeResponseCall {
            // onResult runs before the log line, so an exception thrown by the callback skips the
            // success log.
            onSuccess { _, response: ConsumeLevelDetailResponse? ->
                onResult(true, response?.data)
                GiftPanelFlags.giftPanelLogger.info(TAG, "getConsumeLevel:: data=$response")
            }
            // Errors and failures both report (false, null), and only the log tells a server error
            // code apart from a thrown exception.
            onError { _, responseError ->
                onResult(false, null)
                GiftPanelFlags.giftPanelLogger.error(
                    TAG,
                    "getConsumeLevel:: onResponse:: onError:: code=${responseError?.code}, error=${responseError?.error}"
                )
            }
            onFailure { _, t ->
                onResult(false, null)
                GiftPanelFlags.giftPanelLogger.error(
                    TAG,
                    "getConsumeLevel:: onResponse:: onFailure:: error=${t?.message} "
                )
            }
        }
    }

    /**
     * category and selectedTagLabel go to getGiftBoxes unchanged, nulls included, and the whole
     * GiftResponse is handed to the caller.
     */
    fun fetchGiftList(
        category: String?, selectedTagLabel: String?,
        onResult: (success: Boolean, msg: String?, errorMsg: String?, response: GiftResponse?) -> Unit,
    ) {
        val logger = GiftPanelFlags.giftPanelLogger
        logger.info(TAG, "getGiftList:: category=$category")
        ApiClient.service(GiftApi::class.java)
            .getGiftBoxes(category, selectedTagLabel)
            .executeResponseCall {
                // A server error response is reported through onError, so each call produces
                // exactly one onResult call.
                onSuccess { _, response: GiftResponse? ->
                    onResult(true, null, null, response)
                }
                // A server error puts responseError?.error into errorMsg, which is null when the
                // error object or its text is missing.
                onError { _, responseError ->
                    onResult(false, null, responseError?.error, null)
                }
                // The failure message goes into errorMsg, while msg stays null on all paths.
                onFailure { _, t ->
                    onResult(false, null, t?.message, null)
                }
            }
    }

    /**
     * Unlike fetchConsumeLevel, success passes the OperationPositionBean itself rather than a
     * field of it.
     */
    fun fetchOperation(onResult: (success: Boolean, data: OperationPositionBean?) -> Unit) {
        val logger = GiftPanelFlags.giftPanelLogger
        logger.info(TAG, "getOperation")
        ApiClient.service(GiftApi::class.java).getGiftBoxBanner().executeResponseCall {
            onSuccess { _, data: OperationPositionBean? ->
                onResult(true, data)
                GiftPanelFlags.giftPanelLogger.info(TAG, "getOperation:: data=$data")
            }
            onError { _, responseError ->
                onResult(false, null)
                GiftPanelFlags.giftPanelLogger.error(
                    TAG,
                    "getOperation:: onResponse:: onError:: code=${responseError?.code}, error=${responseError?.error}"
                )
            }
            onFailure { _, t ->
                onResult(false, null)
                GiftPanelFlags.giftPanelLogger.error(
                    TAG,
                    "getOperation:: onResponse:: onFailure:: error=${t?.message} "
                )
            }
        }
    }

    /**
     * savedAppVersionCode and timezone are forwarded as given, nulls included; this method neither
     * reads nor defaults them.
     */
    fun fetchProgressBar(
        savedAppVersionCode: Int?,
        timezone: Int?,
        onResult: (success: Boolean, data: GiftProgressBarResponse?) -> Unit,
    ) {
        val logger = GiftPanelFlags.giftPanelLogger
        logger.info(TAG, "getProgressBar")
        ApiClient.service(GiftApi::class.java).getGiftProgressBar(savedAppVersionCode, timezone)
            .executeResponseCall {
                onSuccess { _, data: GiftProgressBarResponse? ->
                    onResult(true, data)
                    GiftPanelFlags.giftPanelLogger.info(TAG, "getProgressBar:: data=$data")
                }
                onError { _, responseError ->
                    onResult(false, null)
                    GiftPanelFlags.giftPanelLogger.error(
                        TAG, "getProgressBar:: onResponse:: onError:: code=${responseError?.code}, " +
                                "error=${responseError?.error}"
                    )
                }
                onFailure { _, t ->
                    onResult(false, null)
                    GiftPanelFlags.giftPanelLogger.error(
                        TAG,
                        "getProgressBar:: onResponse:: onFailure:: error=${t?.message} "
                    )
                }
            }
    }

    /**
     * roseCount is never null. A missing body or coin becomes 0L, and errors and failures also
     * send 0L, so only the success flag separates a zero balance from a failed request.
     */
    fun fetchRoseCount(onResult: (success: Boolean, roseCount: Long) -> Unit) {
        val logger = GiftPanelFlags.giftPanelLogger
        logger.info(TAG, "getRoseCount")
        ApiClient.service(GiftApi::class.java)
            .getAsset()
            .executeResponseCall {
                // For example, a GiftRose whose coin is null yields onResult(true, 0L): the same
                // count as a failed call, but with success set to true.
                onSuccess { _, response: GiftRose? ->
                    onResult(
                        true, response?.coin?: 0L
                    )
                    GiftPanelFlags.giftPanelLogger.info(TAG, "getRoseCount:: data=$response")
                }
                onError { _, responseError ->
                    onResult(false, 0L)
                    GiftPanelFlags.giftPanelLogger.error(
                        TAG,
                        "getRoseCount:: onResponse:: onError:: code=${responseError?.code}, error=${responseError?.error}"
                    )
                }
                onFailure { _, t ->
                    onResult(false, 0L)
                    GiftPanelFlags.giftPanelLogger.error(
                        TAG,
                        "getRoseCount:: onResponse:: onFailure:: error=${t?.message} "
                    )
                }
            }
    }
}
