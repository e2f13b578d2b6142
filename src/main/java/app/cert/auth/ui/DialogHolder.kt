/*
 * Holds one shared, nullable AlertDialog reference, plus a callback interface for a string result
 * or a cancel.
 */
package app.cert.auth.ui

import android.app.AlertDialog

object DialogHolder {
    @JvmField
    var alertDialog: AlertDialog? = null

    interface DialogCallback {
        fun onResult(result: String)
        fun onCancel()
    }
}
