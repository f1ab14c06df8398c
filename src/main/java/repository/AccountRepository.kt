package repository

import api.ApiClient
import app.network.call.ResultCall
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The account calls of the settings pages: setting a login password and cancelling (unregistering)
 * the account. Callbacks get (success, the server's error text).
 */
class AccountRepository {

    interface AccountApi {
        @FormUrlEncoded
        @POST("members/v1/password")
        fun setPassword(@Field("old_password") oldPassword: String?, @Field("password") password: String?): ResultCall<Any>

        @POST("members/v1/unregister")
        fun unregisterMember(): ResultCall<Any>
    }

    private val api get() = ApiClient.create(AccountApi::class.java)

    /** The old password (none when the member has not set one yet) and the new one. */
    fun setPassword(oldPassword: String?, password: String?, callback: (Boolean, String?) -> Unit) =
        api.setPassword(oldPassword, password).answer(callback)

    fun unregisterMember(callback: (Boolean, String?) -> Unit) = api.unregisterMember().answer(callback)

    private fun ResultCall<Any>.answer(callback: (Boolean, String?) -> Unit) = async {
        onSuccess { ok, result -> callback(ok, result.error) }
        onError { callback(false, it?.message) }
    }
}
