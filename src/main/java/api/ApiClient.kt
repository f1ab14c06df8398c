package api

import android.annotation.SuppressLint
import android.provider.Settings
import app.net.replace.InterceptorFactory
import app.network.NetworkManager
import app.network.call.ResultCallAdapterFactory
import app.session.UserManager
import auth.TokenRefresherImpl
import com.core.common.utils.AppContextHolder
import com.google.gson.Gson
import net.garrobex.ClientBase
import okhttp3.Authenticator
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import network.inspector.ErrorCodeInspector
import java.util.concurrent.TimeUnit

/**
 * The app's API client: builds the Retrofit services against the configured base URL, sending the
 * signed-in user's token and the device id with every request. Built on first use and again after
 * resetData (a logout or a new base URL).
 */
object ApiClient {

    /** The backend on this machine, used while no other server is configured. */
    const val DEFAULT_BASE_URL = "http://127.0.0.1:8686/"

    enum class ClientType { BASIC }

    /** The server the services are built against; setting it rebuilds the client and points the web pages at it. */
    @JvmStatic
    var baseUrl: String = DEFAULT_BASE_URL
        set(value) {
            field = value.ifBlank { DEFAULT_BASE_URL }.let { if (it.endsWith("/")) it else "$it/" }
            NetworkManager.getConfig().apiConfig.serverUrl = field // the token refresher's server
            resetData()
            appconfig.AppConfig.configHolder.pointWebPagesAt(field)
        }

    private var cachedRetrofit: Retrofit? = null

    val retrofit: Retrofit
        @Synchronized get() = cachedRetrofit ?: build().also { cachedRetrofit = it }

    // Callers reach the client in several forms; each is this object.
    val instance: ApiClient get() = this
    val client: ApiClient get() = this
    val service: ApiClient get() = this
    val shared: ApiClient get() = this

    @JvmStatic fun <T> create(service: Class<T>): T = retrofit.create(service)
    @JvmStatic fun <T> service(service: Class<T>): T = create(service)
    @JvmStatic fun <T> getService(service: Class<T>): T = create(service)

    /** Drops the built client, so the next service is built with the current settings. */
    @JvmStatic
    @Synchronized
    fun resetData() {
        cachedRetrofit = null
    }

    /** The headers every request carries: Authorization (the user's token) and DeviceId. */
    @JvmStatic
    fun headerParams(): MutableMap<String, String> {
        val headers = mutableMapOf<String, String>()
        UserManager.getUserToken()?.takeIf { it.isNotBlank() }?.let { headers["Authorization"] = it }
        deviceId()?.let { headers["DeviceId"] = it }
        return headers
    }

    /** The advertising id (OAID); devices without an OAID provider give "". */
    fun currentOaid(): String = oaid ?: ""

    private var oaid: String? = null

    fun interface OaidLoader {
        fun load(): String?
    }

    /** Loads the OAID off the main thread; the result is kept for currentOaid. */
    fun oaidLoader(): OaidLoader = OaidLoader { currentOaid().also { oaid = it } }

    @SuppressLint("HardwareIds")
    private fun deviceId(): String? =
        if (AppContextHolder.isReady())
            Settings.Secure.getString(AppContextHolder.getContext().contentResolver, Settings.Secure.ANDROID_ID)
        else null

    /** The client plumbing the default interceptors are made for: this client's base URL and the network config. */
    private val plumbing = object : ClientBase(NetworkManager.getConfig(), TokenRefresherImpl()) {
        override val baseUrl: String get() = this@ApiClient.baseUrl
        // the token's renewal goes out without the authenticator: a refused renewal is not renewed again
        override fun buildClient(): OkHttpClient =
            (retrofit.callFactory() as OkHttpClient).newBuilder().authenticator(Authenticator.NONE).build()
        // each answer's business code goes to network.inspector.ErrorCodeHandler (banned, pay sheet, toast)
        init { addInspector(ErrorCodeInspector) }
    }

    private fun build(): Retrofit {
        val headers = Interceptor { chain ->
            val request = chain.request().newBuilder()
            for ((name, value) in headerParams()) {
                if (chain.request().header(name) == null) request.header(name, value)
            }
            chain.proceed(request.build())
        }
        val okHttp = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .writeTimeout(30, TimeUnit.SECONDS)
            .addInterceptor(headers)
            // The app's signed headers (APIKEY, Timestamp, Noncestr, RcSign ...) and the request hooks, as the client plumbing builds them.
            .apply { InterceptorFactory.getDefaultInterceptors(plumbing.interceptors, plumbing).forEach { addInterceptor(it) } }
            // A refused token (401) is renewed through the token refresher, as the client plumbing's authenticator does it.
            .authenticator(InterceptorFactory.getDefaultAuthenticator(plumbing, plumbing.tokenRefresher))
            .build()
        return Retrofit.Builder()
            .client(okHttp)
            .baseUrl(baseUrl)
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(ResultCallAdapterFactory())
            // Callbacks on the main thread, as Retrofit does by default on a device (also under Robolectric).
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .build()
    }
}
