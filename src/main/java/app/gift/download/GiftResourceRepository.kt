/*
 * Fetches gift resource information through GiftResourceApi and hands the caller a success flag
 * plus the parsed FenraRiaResponse. Each fetch builds a fresh service with ApiClient.create, runs
 * it with executeResponseCall, and registers success and error handlers that log and forward the
 * outcome; nothing is kept between calls.
 */
package app.gift.download

import api.ApiClient
import com.business.gift.download.bean.FenraRiaResponse
import app.gift.GiftDownloadTracker
import network.executeResponseCall

/**
 * @description: 获取礼物资源信息
 */
class GiftResourceRepository {
    private val TAG = GiftResourceRepository::class.java.simpleName

    /**
     * Calls cb with (true, result) from the success handler and (false, null) from the error
     * handler; a null giftType leaves out the gift_type query parameter.
     */
    fun fetchFenraRia(giftType: String?, cb: (Boolean, FenraRiaResponse?) -> Unit) {
        GiftDownloadTracker.logger.info(TAG, "getFenraRia:: ")
        ApiClient.create(
            GiftResourceApi::class.java
        ).getResource(giftType).executeResponseCall {
            // result may be null here; the size log uses safe calls and cb still reports true.
            onSuccess { _, result ->
                GiftDownloadTracker.logger.info(TAG, "getFenraRia:: onResponse size = ${result?.resUrlList?.size}")
                cb(true, result)
            }

            onError { _, e ->
                cb(false, null)
                GiftDownloadTracker.logger.warn(TAG, "getFenraRia:: onFailure msg= ${e?.error}")
            }

        }
    }

    /**
     * Same contract as fetchFenraRia; ids are sent as repeated "ids" query parameters, and null
     * omits them.
     */
    fun fetchFenraRiaWithIds(ids: List<String>?, cb: (Boolean, FenraRiaResponse?) -> Unit) {
        GiftDownloadTracker.logger.info(TAG, "getFenraRiaWithIds:: ")
        ApiClient.create(
            GiftResourceApi::class.java
        ).getResourcesWithIds(ids).executeResponseCall {
            onSuccess { _, result ->
                GiftDownloadTracker.logger.info(TAG, "getFenraRiaWithIds:: onResponse size = ${result?.resUrlList?.size}")
                cb(true, result)
            }

            onError { _, e ->
                cb(false, null)
                GiftDownloadTracker.logger.warn(TAG, "getFenraRiaWithIds:: onFailure msg= ${e?.error}")
            }

        }
    }

}
