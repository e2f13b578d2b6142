/*
 * Gathers check messages in two buffers. addMessage writes to both the short log and the detail
 * text, while addDetail writes only to the detail. As a result, the detail holds every message in
 * call order and the log a subset.
 */
package app.check

class SafeResult {
    var logBuilder = StringBuilder()
    var detailBuilder = StringBuilder()
    var hasWarning: Boolean=false
    var hasFailure: Boolean=false

    fun addMessage(message: String): SafeResult {
        logBuilder.append(message)
        detailBuilder.append(message)
        return this
    }

    fun addDetail(message: String): SafeResult {
        detailBuilder.append(message)
        return this
    }

    override fun toString(): String {
        // Each '|' separator becomes a line break, so every recorded field prints on its own line.
        return "SafeResult detailMessage -> " + Regex("\\|").replace(detailBuilder, "\n")
    }
}
