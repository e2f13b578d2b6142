/*
 * Relays keyboard visibility to the fragment: bottom padding returns when the keyboard hides and
 * is cleared while it shows.
 */
package com.selmetix.midavex.live.qa

import app.ime.insets.core.event.callback.InsetsCallback

class InsetsChangeListener(
    private val fragment: LiveQaFragmentV2
) : InsetsCallback {

    override fun onInsetsChanged(imeVisible: Boolean, keyboardHeight: Int) {
        fragment.run {
            updateInputPadding(!imeVisible)
        }
    }

}
