/*
 * Refreshes the user's auth token by posting the user id and code stored in ConfigStore
 * preferences, as JSON, to the configured authorization endpoint through the given OkHttp client.
 * On success it parses a wrapped AuthorizationBean, picks the token, writes several of the
 * returned data fields back into preferences, and returns the HTTP code with the token. Other
 * outcomes are encoded in the returned pair: 0 when stored credentials fail the null-literal
 * check, the HTTP code with an empty token on an unsuccessful response, and 404 after a caught
 * exception.
 */
package auth

import app.network.NetworkLogHolder
import app.network.NetworkManager
import app.util.JsonUtils
import com.base.network.legacy.auth.bean.AuthorizationBean
import com.base.network.legacy.bean.ResponseWrapper
import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import storage.ConfigStore
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import com.google.gson.reflect.TypeToken
import text.isNullLiteral
import java.io.IOException

class TokenRefresherImpl : TokenRefresher {

    private val TAG = TokenRefresherImpl::class.java.simpleName

    override fun refreshToken(uid: String, client: OkHttpClient): Pair<Int, String>? {
        val userId = ConfigStore.getPreferences().getString("pre_local_user_id")
        val code = ConfigStore.getPreferences().getString("pre_local_user_token")

        // No request is made in this case, and 0 can be told apart from any HTTP status code.
        if (userId.isNullLiteral() || code.isNullLiteral()) {
            NetworkLogHolder.getLogger().error(TAG, "refreshToken :: unable to refresh token, user info is null")
            return 0 to ""
        }

        try {
            val path = NetworkManager.getConfig().apiConfig.authorizationApi

            val tokenRequestStr = """
                    {
                        "code": "$code",
                        "id": "$userId"
                    } """.trimIndent()

            val requestBody = tokenRequestStr.toRequestBody("application/json".toMediaTypeOrNull())
            val request = Request.Builder()
                    .method("POST", requestBody)
                    .url(NetworkManager.getConfig().apiConfig.serverUrl.trimEnd('/') + "/" + path.trimStart('/'))
                    .build()

            val call = client.newCall(request)
            // Synchronous execute blocks the calling thread until the response arrives, with the
            // call wrapped so Firebase Performance records it.
            val response = FirebasePerfOkHttpClient.execute(call)

            if (response.isSuccessful && response.body != null) {
                val authBeanType = object : TypeToken<ResponseWrapper<AuthorizationBean>>() {}.type
                // An OkHttp body can be consumed only once, so the string is kept for parsing.
                val body =  response.body?.string().also {
                    NetworkLogHolder.getLogger().info(TAG, "refreshToken :: code = ${response.code}" )
                }
                val authBean =  JsonUtils.fromJsonType(body, authBeanType) as ResponseWrapper<AuthorizationBean?>?
                val token = authBean?.run { this.token ?: this.data?.token } ?: ""

                NetworkLogHolder.getLogger().info(TAG, "refreshToken :: success")

                val tabListJson: String  = JsonUtils.toJson(authBean?.data?.show_tab_list)
                val landingPage :  String?  = authBean?.data?.landing_page
                val ad :  String?  = authBean?.data?.s_a
                val recommendedTag :  String?  = authBean?.data?.recommended_tag
                val abJson :  String?  = JsonUtils.toJson(authBean?.data?.ab)
                val zyImConf :  String?  = authBean?.data?.zy_im_config
                val zyToken :  String?  = authBean?.data?.zy_token
                val zyIMOpen =  (authBean?.data?.zy_im_open ?: false)

                // Null string values are stored as given, and zy_im_open is stored as false when
                // the response omits it.
                ConfigStore.getPreferences().put("pre_local_user_tab_list", tabListJson)
                ConfigStore.getPreferences().put("pre_local_user_landing_page", landingPage)
                ConfigStore.getPreferences().put("pre_local_user_s_a", ad)
                ConfigStore.getPreferences().put("recommended_tag", recommendedTag)
                ConfigStore.getPreferences().put("pre_local_user_ab", abJson)
                ConfigStore.getPreferences().put("zy_im_config",zyImConf)
                ConfigStore.getPreferences().put("zy_im_token",zyToken)
                ConfigStore.getPreferences().putBoolean("zy_im_open",zyIMOpen)

                return response.code to token
            } else {
                NetworkLogHolder.getLogger().error(
                        TAG,
                        "refreshToken :: failed, code = ${response.code}, response = ${response.body?.string()}"
                )
                val code = response.code
                return code to ""
            }
        } catch (e: IOException) {
            NetworkLogHolder.getLogger().error(TAG, "refreshToken :: IOException ex ${e.message}")
        } catch (e: IllegalStateException) {
            NetworkLogHolder.getLogger().error(TAG, "refreshToken ::  IllegalStateException ex ${e.message}")
        }

        // Reached only after an IOException or IllegalStateException; any other exception
        // propagates to the caller.
        return 404 to ""
    }

}
