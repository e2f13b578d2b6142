/*
 * A result callback with two paths: the data on success, or a code and a message on error.
 */
package app.login.session2

interface ResultCallback<T> {
    fun onSuccess(data: T)
    fun onError(code: Int, message: String)
}
