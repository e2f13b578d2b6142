/*
 * Exposes a checked state and takes an AgreementListener for selection.
 */
package app.login.ui

import app.agreement.dialog.AgreementListener

interface CheckableCallback {
    fun isChecked(): Boolean
    fun onSelected(listener: AgreementListener)
}
