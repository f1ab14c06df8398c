package app.net.replace

import android.os.SystemClock
import app.network.NetworkLogHolder
import app.network.NetworkManager
import app.util.CryptoUtil
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.Response

/**
 * encrypt plain text input into encrypted text
 */
class FieldEncryptionInterceptor : Interceptor {

    private val tag: String = FieldEncryptionInterceptor::class.java.simpleName

    /**
     * encrypt plain text into encrypted text
     * 对文本进行加密
     */
    fun encryptValue(value: String?) = CryptoUtil.encrypt(
        value,
        CryptoUtil.IdType.MEMBER,
    )

    /**
     * encrypt field from fromBody of http request with auto clean up old plain text field
     * 加密请求中 form 字段，自动清理明文字段
     * @return proxied request with encrypted form
     *
     * @param request http request
     */
    fun encryptRequest(request: Request): Request {
        // Only form bodies are rewritten; JSON, multipart or missing bodies pass through
        // unchanged.
        val fromBody = if (request.body is FormBody) {
            val builder = FormBody.Builder()
            (request.body as FormBody).toPairs().forEach {
                val (name, value) = it.first to it.second
                // Field order is kept: an encrypted field is added where its plain field was, e.g.
                // a=1&phone=2 becomes a=1&phone_encrypted=<enc>.
                if (name in encryptionConfig.fields) {
                    // 加密字段 : 添加 xxx_encrypted 字段, 并决定是否清理原本的 plain text 字段
                    val valueEnc = encryptValue((request.body as FormBody).findFormValue(name))
                    val valueEncName = "${name}_encrypted"
                    builder.addFormField(valueEncName, valueEnc)

                    NetworkLogHolder.logger.debug(tag, "intercept :: body : add $valueEncName = $valueEnc", )

                    // case enable plainText : 同时添加明文和加密字段
                    if (encryptionConfig.enablePlainTextField) {
                        NetworkLogHolder.logger.debug(tag, "intercept :: body : add(enc) $name")
                        // With plain text enabled, the plain field follows its encrypted twin.
                        builder.add(name, value)
                    } else {
                        NetworkLogHolder.logger.debug(tag, "intercept :: body : remove plain text field $valueEncName = $valueEnc")
                        // do nothing
                    }
                } else {
                    // case 普通字段: transparent
                    NetworkLogHolder.logger.debug(tag, "intercept :: body : add $name = $value")
                    builder.add(name, value)
                }
            }
            builder.build()
        } else {
            NetworkLogHolder.logger.trace(tag, "intercept :: skipped none form body")
            request.body
        }

        val newUrlBuilder = request.url.newBuilder()
        val url = request.url
        // For a query such as ?phone=123, phone_encrypted is appended. With plain text off, phone
        // is removed. Only the first value is encrypted, but every duplicate is removed.
        encryptionConfig.fields.forEach {
            val value = url.queryParameter(it)
            if (value != null) {
                val valueEncName = "${it}_encrypted"
                val valueEnc = encryptValue(value)

                NetworkLogHolder.logger.debug(tag, "intercept :: query : add $valueEncName = $valueEnc")
                newUrlBuilder.addQueryParameter(valueEncName, valueEnc)
                if (!encryptionConfig.enablePlainTextField) {
                    newUrlBuilder.removeAllQueryParameters(it)
                    NetworkLogHolder.logger.debug(tag, "intercept :: query : remove plain text field $valueEncName = $valueEnc")
                }
            }
        }
        val newUrl = newUrlBuilder.build()

        val newRequestBuilder = request.newBuilder() // to inherit http method
        // fromBody is null only when the request had no body; the builder then keeps the original
        // method and body.
        if (fromBody != null) {
            // case has fromBody : 更新附加了加密字段的 body
            newRequestBuilder.method(request.method, fromBody)
        }
        newRequestBuilder.url(newUrl)
        return newRequestBuilder.build()
    }

    /**
     * lookup value by key
     */
    fun FormBody.findFormValue(name: String): String? {
        for (i in 0 until size) {
            if (name(i) == name) {
                return value(i)
            }
        }
        return null
    }

    /**
     * FieldEncryption 配置
     */
    val encryptionConfig get() = NetworkManager.config.settings.fieldEncryption

    /**
     * convert formBody into kv pairs
     */
    fun FormBody.toPairs() = (0 until size).map { name(it) to (value(it) ?: "") }

    /**
     * put a form field to formBody builder
     * 添加 form 字段至 FormBody builder
     *
     * @param name field name
     * @param value field value
     */
    fun FormBody.Builder.addFormField(name: String, value: String) {
        add(name, value)
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        val start = SystemClock.elapsedRealtime()
        val request = chain.request()
        // The match is on the exact encoded path, so a trailing slash or a different prefix skips
        // encryption.
        return if (request.url.encodedPath in encryptionConfig.supportApi) {
            val newRequest = encryptRequest(request)
            if (NetworkManager.config.isInspectEnabled) {
                NetworkLogHolder.logger.debug(
                    tag, "intercept :: inspect" +
                            " : url = ${request.url.encodedPath}" +
                            ", uid = ${request.headers("noncestr")}" +
                            ", cost = ${SystemClock.elapsedRealtime() - start}"
                )
            }

            chain.proceed(newRequest)
        } else {
            chain.proceed(request)
        }
    }
}
