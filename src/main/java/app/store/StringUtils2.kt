/*
 * Takes the trailing characters of a string while tolerating null input.
 */
package app.store

object StringUtils2 {
    /**
     * 取末尾 count 个字符，content 为 null 时返回空串
     */
    fun takeLast(content: String?, count: Int): String {
        return if (content == null) {
            ""
        } else if (content.length < count) {
            content
        } else {
            content.substring(content.length - count, content.length)
        }
    }
}
