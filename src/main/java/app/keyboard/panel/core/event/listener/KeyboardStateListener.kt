package app.keyboard.panel.core.event.listener

/**
 * Hears the soft keyboard of a screen come up or go down, with its height in pixels (0 when down).
 */
interface KeyboardStateListener {
    fun onKeyboardChange(visible: Boolean, height: Int)
}
