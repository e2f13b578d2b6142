package app.net.client

import app.net.interceptor.HttpClientFactory
import okhttp3.OkHttpClient
import java.util.concurrent.TimeUnit

/**
 * The clients Retrofit services are built with: the shared one, and one for uploads.
 */
object OkHttpClientProvider {

    @JvmStatic
    fun okHttpClient(): OkHttpClient = HttpClientFactory.okHttpClient()

    /**
     * The shared client with longer read and write timeouts, for file slices.
     */
    @JvmStatic
    fun uploadOkHttpClient(): OkHttpClient = okHttpClient().newBuilder()
        .writeTimeout(120L, TimeUnit.SECONDS)
        .readTimeout(120L, TimeUnit.SECONDS)
        .build()
}
