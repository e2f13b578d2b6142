/*
 * Single-method listener that hands one String to its caller.
 */
package live.search.ui

interface TextCallback {
    fun onText(text: String)
}
