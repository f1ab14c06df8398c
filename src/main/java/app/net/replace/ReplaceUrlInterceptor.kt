/*
 * Rewrites request URLs in an OkHttp chain using replacement rules from the network config. A
 * request opts in with a name header, and intercept looks up that name's pattern and replacement.
 * replaceUrl builds the new URL, or returns an empty string when no rule applies. A non-empty
 * result replaces the request URL; otherwise the original request goes on, with a timing log.
 */
package app.net.replace

import android.os.SystemClock
import app.network.NetworkLogHolder
import app.network.NetworkManager
import okhttp3.Interceptor
import okhttp3.Response

class ReplaceUrlInterceptor : Interceptor {
    private val tag = ReplaceUrlInterceptor::class.java.simpleName

    /**
     * Handles :id placeholders by splitting both strings at ":id" and looking for the part before
     * it as a literal prefix in the URL.
     */
    fun replaceUrl(url: String, name: String): String {
        if (replacements.isEmpty()) {
            return ""
        }
        // 通过name获取path
        if (!patterns.containsKey(name)) {
            return ""
        }
        val pattern = patterns[name]
        val replacement = (replacements[name] ?: "")
        // A rule that maps a pattern to itself or to an empty string counts as no rule.
        if (pattern.equals(replacement) || replacement.isEmpty()) {
            return ""
        }

        // pattern带参数，replacement也带参数
        if (pattern!!.contains(":id") && replacement.contains(":id")) {
            val patternParam = pattern.split(":id")
            val replacementParam = replacement.split(":id")
            val prefix = patternParam[0]

            // pattern以参数结尾、replacement也以参数结尾
            if (url.contains(prefix)) {
                if (pattern.endsWith(":id") && replacement.endsWith(":id")) {
                    return url.replace(prefix, replacementParam[0])

                }
                // pattern不以参数结尾、replacement也不以参数结尾
                if (!pattern.endsWith(":id") && !replacement.endsWith(":id")) {
                    val suffix = patternParam[1]
                    val suffixReplace = replacementParam[1]
                    val pre = url.split(prefix)
                    if (pre.size < 2) {
                        return ""
                    }
                    // Example: pattern /a/:id/info, replacement /b/:id/detail and url h/a/7/info
                    // split into h and 7/info, which gives h/b/7/detail.
                    return pre[0] + replacementParam[0] + pre[1].replace(suffix, suffixReplace)
                }
                // pattern以参数.json结尾、replacement以参数结尾
                if (pattern.endsWith(":id.json") && replacement.endsWith(":id")) {
                    val suffix = patternParam[1]
                    val pre = url.split(prefix)
                    if (pre.size < 2 || suffix != ".json") {
                        return ""
                    }
                    // Example: pattern /a/:id.json, replacement /b/:id and url h/a/7.json give
                    // h/b/7.
                    return pre[0] + replacementParam[0] + pre[1].replace(suffix, "")

                }
            }
        }
        // 都不带参数，直接替换
        if (!pattern.contains(":id") && !replacement.contains(":id")) {
            // If the URL does not contain the pattern, the URL comes back unchanged, and intercept
            // still treats that as a replacement.
            return url.replace(pattern, replacement)
        }
        // Reached when only one side has :id, when the prefix is not in the URL, or when no :id
        // case above matched.
        return ""
    }

    /**
     * Both maps are read from NetworkManager on every access, so config changes take effect on the
     * next request.
     */
    val replacements: Map<String, String>
        get() = NetworkManager.config.settings.urlReplace.replacements

    val patterns: Map<String, String>
        get() = NetworkManager.config.settings.urlReplace.supportUrls

    override fun intercept(chain: Interceptor.Chain): Response {
        val start = SystemClock.elapsedRealtime()
        val original = chain.request()
        // 判断是否有name header
        val name: String? = original.header("name")
        if (name != null) {
            val reqUrl = original.url.toString()
            val url = replaceUrl(reqUrl, name)
            if (url.isNotEmpty()) {
                // The new request keeps every original header, including name.
                val request = original.newBuilder().url(url).build()
                if (NetworkManager.config.isLogEnabled()) {
                    NetworkLogHolder.logger.debug(tag, "intercept :: replace $reqUrl to $url")
                }
                return chain.proceed(request)
            } else {
                if (NetworkManager.config.isLogEnabled()) {
                    NetworkLogHolder.logger.warn(tag, "intercept :: unable to find replace url for $reqUrl")
                }
            }
        }

        if (NetworkManager.config.isLogEnabled()) {
            // This log runs only when no replacement was made, and it times only the header check
            // and the lookup, not the network call.
            val cost = SystemClock.elapsedRealtime() - start
            NetworkLogHolder.logger.debug(
                tag,
                "intercept :: inspect : url = ${original.url.encodedPath}, uid = ${original.headers("noncestr")}, cost = ${cost}"
            )
        }

        return chain.proceed(original)
    }
}
