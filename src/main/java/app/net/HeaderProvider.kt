/*
 * Supplies per-request headers for DefaultParamsInterceptor, given the request URL as a string.
 */
package app.net

interface HeaderProvider {

    fun getHeaders(url: String?): Map<String, String>
}
