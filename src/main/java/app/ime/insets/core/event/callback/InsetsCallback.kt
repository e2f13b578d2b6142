package app.ime.insets.core.event.callback

/** Hears the soft keyboard show or hide, with the height it takes at the bottom of the window. */
interface InsetsCallback {
    fun onInsetsChanged(imeVisible: Boolean, keyboardHeight: Int)
}
