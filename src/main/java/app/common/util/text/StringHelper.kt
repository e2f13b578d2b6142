package app.common.util.text

/**
 * String building shortcuts.
 */
object StringHelper {

    /** Appends the number to the builder and returns the whole text. */
    @JvmStatic
    fun appendInt(builder: StringBuilder, value: Int): String = builder.append(value).toString()
}
