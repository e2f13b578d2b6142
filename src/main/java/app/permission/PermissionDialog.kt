/*
 * Shows a permission explanation near the bottom of the screen, with cancel and confirm buttons.
 * Touching outside does not close it. Button clicks and the dialog's own cancel are each routed to
 * a listener object that is given this dialog.
 */
package app.permission

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.calendar.R
import com.blankj.utilcode.util.SizeUtils

class PermissionDialog(
    context: Context,
    val description: String,
    val callback: PermissionCallback,
) : AlertDialog(context, R.style.PermissionDialog) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCanceledOnTouchOutside(false)
        setContentView(R.layout.lib_util_dialog_permission_pre_request)
        // Anchors the window to the bottom center, so the y offset below counts up from the bottom
        // edge.
        run {
            val window = window
            var lp: WindowManager.LayoutParams? = null
            if (window != null) {
                lp = window.attributes
            }
            if (lp != null) {
                // Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL
                lp.gravity = 81
            }
        }
        val lp = window?.attributes
        if (lp != null) {
            // Lifts the dialog 50 dp above the bottom edge.
            lp.y = SizeUtils.dp2px(50.0f)
        }
        findViewById<TextView>(R.id.dialog_content)?.text = description
        findViewById<View>(R.id.dialog_cancel)?.setOnClickListener(DialogCancelClickListener(this))
        findViewById<View>(R.id.dialog_confirm)?.setOnClickListener(DialogConfirmClickListener(this))
        // Covers cancels that do not come from the cancel button, such as a back press.
        setOnCancelListener(DialogCancelListener(this))
    }
}
