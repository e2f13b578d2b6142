/*
 * Declares a callback pair that reports an agreement step's outcome as success or failure.
 */
package app.agreement.dialog

interface AgreementListener {
    fun onSuccess()
    fun onFailure()
}
