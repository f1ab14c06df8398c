package app.net.pay

import com.google.gson.Gson
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Process-wide singleton holding the shared config and the built client.
 */
object RetrofitManager {
    private var config = NetConfig()
    private var retrofit: Retrofit? = null

    @JvmStatic
    fun init(block: NetConfig.() -> Unit) {
        configure(block)
        // Fails fast so a missing URL or client is reported at init instead of later as a null
        // service.
        config.baseUrl ?: throw RuntimeException("Url is Null")
        config.okHttpClient ?: throw RuntimeException("OkHttpClient is Null")

        // The signing interceptor is added to a copy of the supplied client, so the caller's
        // client is left without it.
        val client = config.okHttpClient?.newBuilder()
            ?.addInterceptor(SignInterceptor())
            ?.build()
        client?.let {
            retrofit = Retrofit.Builder()
                .client(it)
                .baseUrl(config.baseUrl!!)
                .addConverterFactory(GsonConverterFactory.create(Gson()))
                .addCallAdapterFactory(ResponseCallAdapterFactory())
                .build()
        }
    }

    /**
     * True only after init has built the client and until reset is called.
     */
    fun isInitialized(): Boolean {
        return retrofit != null
    }

    /**
     * Services already created keep working; only later createService calls return null until init
     * runs again.
     */
    fun reset() {
        retrofit = null
    }

    /**
     * create a service instance for the given API interface class
     * @return the service implementation returned by Retrofit, or null if Retrofit is not initialized
     */
    fun <T> createService(service: Class<T>): T? {
        return retrofit?.create(service)
    }

    /**
     * Applies the given block to the shared configuration and returns it.
     */
    fun configure(block: NetConfig.() -> Unit): NetConfig {
        // Changes persist across calls because the same config instance is reused.
        return config.apply(block)
    }
}
