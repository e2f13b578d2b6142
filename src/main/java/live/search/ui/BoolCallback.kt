/*
 * Single-method listener that delivers one Boolean result to its caller.
 */
package live.search.ui

interface BoolCallback {
    fun onResult(result: Boolean)
}
