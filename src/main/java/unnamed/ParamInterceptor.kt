/*
 * Changes each outgoing OkHttp request by adding the configured headers and query parameters, and
 * for urlencoded POST bodies extra form fields. One builder carries every step. Headers are merged
 * first, then the URL is extended, then the body may be replaced, and the result goes on down the
 * chain. The public collections are read on every call, so changes to them apply to later
 * requests.
 */
package unnamed

import android.text.TextUtils
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody
import okhttp3.Response
import okio.Buffer
import java.io.IOException

class ParamInterceptor : Interceptor {
    /**
     * 附加的查询参数
     */
    var queryParams: MutableMap<String, String> = HashMap()

    /**
     * 附加的请求体参数, 仅用于 x-www-form-urlencoded 的 POST 请求
     */
    var formParams: MutableMap<String, String> = HashMap()

    /**
     * 不论 POST/GET 都会添加的请求头, 如果原请求中存在相同 key 的 header, 则忽略此 header.
     */
    var headers: MutableMap<String, String> = HashMap()

    /**
     * 固定添加的请求头
     */
    var headerLines: MutableList<String> = ArrayList()

    fun addHeader(key: String, value: String) {
        headers[key] = value
    }

    override fun intercept(chain: Interceptor.Chain): Response {
        var request = chain.request()
        val requestBuilder = request.newBuilder()

        val headerBuilder = request.headers.newBuilder()
        if (this.headers.isNotEmpty()) {
            for ((k,v) in this.headers) {
                // A header is set only when the request has no non-empty value under that name.
                if (v != null && TextUtils.isEmpty(headerBuilder[k])) {
                    headerBuilder[k] = v
                }
            }
        }
        if (this.headerLines.size > 0) {
            for (line in this.headerLines) {
                // Each line has to be in "Name: value" form, and it is kept even if that name
                // already exists.
                headerBuilder.add(line)
            }
        }
        requestBuilder.headers(headerBuilder.build())

        if (queryParams.isNotEmpty()) {
            val urlBuilder = request.url.newBuilder()
            for ((k,v) in this.queryParams) {
                urlBuilder.addQueryParameter(k, v)
            }
            requestBuilder.url(urlBuilder.build())
            // The request is rebuilt so the body check below reads from the new request, which has
            // the same method and body.
            request = requestBuilder.build()
        }

        if (formParams.isNotEmpty()) {
            val body = request.body
            val contentType = body?.contentType()
            // Every other request keeps its original body unchanged.
            val canAppend = TextUtils.equals(request.method, "POST") &&
                body != null && contentType != null && TextUtils.equals(contentType.subtype, "x-www-form-urlencoded")

            if (canAppend) {
                val formBuilder = FormBody.Builder()
                for ((k,v) in this.formParams) {
                    if (k != null && v != null) {
                        formBuilder.add(k, v)
                    }
                }
                val formBody = formBuilder.build()
                val bodyString = try {
                    val buffer = Buffer()
                    body!!.writeTo(buffer)
                    buffer.readUtf8()
                } catch (e: IOException) { "did not work" }
                val attachString = try {
                    val buffer = Buffer()
                    formBody.writeTo(buffer)
                    buffer.readUtf8()
                } catch (e: IOException) { "did not work" }
                // With an existing body "a=1" and formParams {b: 2} the new body is "a=1&b=2". An
                // empty original body gives just "b=2".
                requestBuilder.post(
                    RequestBody.create(
                        "application/x-www-form-urlencoded;charset=UTF-8".toMediaTypeOrNull(),
                        "${bodyString}${if (bodyString.isNotEmpty()) "&" else ""}${attachString}"
                    )
                )
            }

        }

        return chain.proceed(requestBuilder.build())
    }

    companion object
}
