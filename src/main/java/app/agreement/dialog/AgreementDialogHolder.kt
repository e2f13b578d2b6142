/*
 * Keeps the current AgreementDialog in one static slot, which AgreementDialog.dismiss resets to
 * null.
 */
package app.agreement.dialog

import android.annotation.SuppressLint

object AgreementDialogHolder {
    @SuppressLint("StaticFieldLeak")
    var dialog: AgreementDialog? = null
}
