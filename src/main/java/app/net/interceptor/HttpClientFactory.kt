package app.net.interceptor

import app.net.LoggingEventListener
import app.net.NetworkManager
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * Builds the OkHttp clients of the app. The default client is shared; the others are built per call.
 * All but the basic client add the app's common parameters and headers (NetworkConfig.defaultParams),
 * pass each answer through ResponseErrorInterceptor, which broadcasts the
 * server's session and upgrade codes, and log their calls' steps through LoggingEventListener.
 */
object HttpClientFactory {

    private val defaultClient: OkHttpClient by lazy { okHttpClient(15L, 15L, 15L, 0L) }

    @JvmStatic
    fun okHttpClient(): OkHttpClient = defaultClient

    /**
     * Timeouts in seconds; with retries > 0 OkHttp retries a failed connection.
     */
    @JvmStatic
    fun okHttpClient(connectTimeout: Long, readTimeout: Long, writeTimeout: Long, retries: Long): OkHttpClient =
        OkHttpClient.Builder()
            .connectTimeout(connectTimeout, TimeUnit.SECONDS)
            .readTimeout(readTimeout, TimeUnit.SECONDS)
            .writeTimeout(writeTimeout, TimeUnit.SECONDS)
            .retryOnConnectionFailure(retries > 0)
            .addInterceptor(NetworkManager.getInstance().config.defaultParams)
            .addInterceptor(ResponseErrorInterceptor())
            .eventListener(LoggingEventListener())
            .build()

    /**
     * A client without the app's interceptors.
     */
    @JvmStatic
    fun buildBasicClient(): OkHttpClient = OkHttpClient.Builder().build()
}
