package network.callback

import okhttp3.HttpUrl
import org.json.JSONObject

/**
 * Callback listener for url request
 *
 */
interface UrlRequestCallback {
    /**
     * Called when the request starts downloading data.
     *
     * @param uid
     * UrlRequest unique id
     * @param url
     * HttpUrl
     */
    fun onStart(uid: String, url: HttpUrl): Unit {}

    /**
     * Called when succeed request server
     *
     * @param uid     request unique id
     * @param url     HttpUrl
     * @param code    server result code
     * @param message server result message
     * @param subCode server result sub-code
     * @param subMessage server result sub-message
     * @param data    json data returned by the server
     */
    fun onSuccess(
        uid: String,
        url: HttpUrl,
        code: Int,
        message: String,
        subCode: Int,
        subMessage: String,
        data: JSONObject?,
    )

    /**
     * Called when there is any kind of error
     *
     * @param uid       request unique id
     * @param url       HttpUrl
     */
    fun onError(uid: String, url: HttpUrl, throwable: Throwable)
}
