/*
 * Shows a login message dialog with a title, the given text and a single confirm button.
 */
package app.login.ui

import app.context.AppContextHolder as Bridge
import android.content.Context
import app.dialog.CommonDialog
import app.store.ResourceHelper
import com.selmetix.login.constant.dialog.DialogUtils
import login.res.LoginManager
import login.res.LoginStringIds

object LoginDialogs {
    fun showLoginDialog(context: Context, str: String) {
        val loginSure = LoginStringIds.login_sure
        // The label comes from the resource context when set, otherwise from the app context. Any
        // exception, including both contexts being null, is printed and yields an empty label
        // instead of a crash.
        val confirmTxt = try {
            (Bridge.resContext ?: Bridge.context)!!.getString(loginSure)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Builder registered for dialog type 2, or the default one
        val builder = LoginManager.dialogBuilderMap[2] ?: DialogUtils.defaultDialogBuilder
        CommonDialog(
            context,
            builder,
            2,
            true,
            ResourceHelper.getString(LoginStringIds.login_dialog_title),
            str,
            null,
            confirmTxt,
            null,
        ).show()
    }
}
