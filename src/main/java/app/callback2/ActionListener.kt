/*
 * Callback contract with one hook for accepting and one for cancelling.
 */
package app.callback2

/**
 * 确认or取消回调接口
 */
interface ActionListener {
    fun onAccept()
    fun onCancel()
}
