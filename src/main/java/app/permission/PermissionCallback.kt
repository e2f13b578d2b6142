/*
 * Receives the user's answer to a permission prompt: confirm or cancel.
 */
package app.permission

interface PermissionCallback {
    fun onConfirm()
    fun onCancel()
}
