/*
 * Adds shared request data to every OkHttp call before handing it down the chain. Each intercept
 * copies the request and changes the copy in a fixed order. Headers come first: either from the
 * fixed map, used only when no HeaderProvider is registered, or from each provider. Raw header
 * lines are then appended. Query params are added to the URL, and for urlencoded POST bodies the
 * shared form params are serialized and joined after the existing body. The five collections are
 * public mutable fields that callers may change at any time, so each request uses whatever they
 * hold when it passes through.
 */
package app.net

import android.text.TextUtils
import app.log2.CollectionUtils2
import app.util.AppUtils2
import okhttp3.FormBody
import okhttp3.Headers
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException
import java.util.Vector
import java.util.concurrent.ConcurrentHashMap

/**
 * 对所有请求都自动添加公共请求参数，
 *
 */
class DefaultParamsInterceptor : Interceptor {
    /**
     * Appended to every request URL with addQueryParameter, which encodes each pair and adds it
     * alongside any existing parameter of the same name rather than replacing it.
     */
    var queryParams: MutableMap<String, String> = ConcurrentHashMap()
    /**
     * Merged only into urlencoded POST bodies, placed after the fields the body already has.
     */
    var formParams: MutableMap<String, String> = ConcurrentHashMap()
    /**
     * Fixed headers, applied only while headerProviders is empty.
     */
    var headers: MutableMap<String, String> = ConcurrentHashMap()
    /**
     * Raw "Name: value" lines, added after all other headers; OkHttp's Headers.Builder.add(line)
     * needs a colon in each line.
     */
    var headerLines: MutableList<String> = Vector()
    /**
     * Iterated in intercept while holding this list's own monitor; each provider is asked for
     * headers once per request, with the request URL.
     */
    var headerProviders: MutableList<HeaderProvider> = ArrayList()

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val request: Request = chain.request()
        val newBuilder: Request.Builder = request.newBuilder()

        // Starts from the original headers, so any header this interceptor does not name is kept.
        val builder: Headers.Builder = request.headers.newBuilder()
        // When at least one provider is registered, the fixed map is skipped entirely and only
        // provider headers apply.
        if (headerProviders.size <= 0 && !headers.isEmpty()) {
            for ((key, value) in headers) {
                if (key != null && value != null) {
                    // The set operator replaces any header of that name already on the request.
                    builder[key] = value
                }
            }
        }
        synchronized(headerProviders) {
            for (provider: HeaderProvider in headerProviders) {
                val providerHeaders: Map<String, String> = provider.getHeaders(request.url.toString())
                for ((key, value) in providerHeaders) {
                    // Providers run in list order, so for the same name a later provider's value
                    // overwrites an earlier one.
                    builder[key] = value
                }
            }
        }

        // Lines come last and use add, so a name already set above ends up with two values.
        if (!headerLines.isEmpty()) {
            for (headerLine: String in headerLines) {
                builder.add(headerLine)
            }
        }
        newBuilder.headers(builder.build())
        if (!queryParams.isEmpty()) {
            val newUrlBuilder = request.url.newBuilder()
            addQueryParams(newUrlBuilder)
            newBuilder.url(newUrlBuilder.build())
        }
        if (!formParams.isEmpty()) {
            val body = request.body
            val contentType = body?.contentType()
            // Only POST bodies whose content subtype is x-www-form-urlencoded qualify; JSON
            // bodies, multipart bodies and GET requests keep their body unchanged.
            val isPostRequest =
                TextUtils.equals(request.method, "POST") && contentType != null && TextUtils.equals(
                    contentType.subtype,
                    "x-www-form-urlencoded"
                )
            // 仅表单 POST 请求才合并公共表单参数
            if (isPostRequest) {
                // FormBody.Builder percent-encodes each name and value, so its serialized text can
                // be appended directly to the already encoded old body.
                val formBodyBuilder: FormBody.Builder = FormBody.Builder()
                for ((key, value) in formParams) {
                    if (key != null && value != null) {
                        formBodyBuilder.add(key, value)
                    }
                }

                val formRequestBody: FormBody = formBodyBuilder.build()
                val oldBody = request.body!!
                var oldBodyStr = "did not work"
                try {
                    val buffer = Buffer()
                    oldBody.writeTo(buffer)
                    oldBodyStr = buffer.readUtf8()
                } catch (e: IOException) {
                }

                // Worked example: old body a=1 with formParams {t=9} gives a=1&t=9; an empty old
                // body gives just t=9, with no leading ampersand.
                val extraBodyStr = run {
                    AppUtils2.newBuilderWith(oldBodyStr)
                        .append(if (oldBodyStr.isNotEmpty()) "&" else "")
                        .append(
                            run {
                                var formRequestBodyStr = "did not work"
                                try {
                                    val buffer = Buffer()
                                    formRequestBody.writeTo(buffer)
                                    formRequestBodyStr = buffer.readUtf8()
                                } catch (e: IOException) {
                                }
                                formRequestBodyStr
                            }
                        ).toString()
                }
                // post() swaps in the merged body and keeps the method POST; the content type is
                // set to urlencoded with a UTF-8 charset.
                newBuilder.post(
                    extraBodyStr
                        .toRequestBody("application/x-www-form-urlencoded;charset=UTF-8".toMediaTypeOrNull())
                )
            }
        }
        val build: Request = newBuilder.build()
        // Any exception from the rest of the chain, runtime ones included, is rethrown as an
        // IOException whose message carries the full stack trace, so callers only see IOException
        // from this point.
        val response: Response? = try {
            chain.proceed(build)
        } catch (e: Exception) {
            throw IOException("DefaultPramsInterceptor proceed error e=${CollectionUtils2.getStackTraceString(e)}")
        }
        if (response == null) {
            throw IOException("DefaultPramsInterceptor response = null")
        }
        return response
    }

    /**
     * 把公共 query 参数追加到 url 上
     *
     * @param url
     */
    private fun addQueryParams(url: HttpUrl.Builder) {
        // Reads queryParams at call time; an empty map leaves the URL builder untouched.
        val params: MutableMap<String, String> = queryParams
        if (params.isEmpty()) {
            return
        }
        for ((key, value) in params) {
            url.addQueryParameter(key, value)
        }
    }
}
