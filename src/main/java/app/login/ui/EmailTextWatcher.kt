/*
 * Saves each edit of the email field to LiteCache under "email_number" after the parent watcher
 * runs, so restoreSavedInput can fill it back in.
 */
package app.login.ui

import android.widget.EditText
import app.store.LiteCache

class EmailTextWatcher(text: EditText) : MaxLengthTextWatcher(25, text) {
    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        super.onTextChanged(s, start, before, count)
        val accountNumber = s.toString()
        LiteCache.putString("email_number", accountNumber)
    }
}
