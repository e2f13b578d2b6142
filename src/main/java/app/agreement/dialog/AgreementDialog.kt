/*
 * Builds a dialog that cannot be cancelled and that asks the user to accept the agreement. The
 * DialogBuilder supplies the theme, the layout and the child views, ThemeConfig supplies colours
 * and the background, and LoginManager.agreementConfig supplies the title and body text. The
 * reject and agree buttons get listeners that carry the caller's AgreementListener. Dismissing the
 * dialog clears the static slot in AgreementDialogHolder.
 */
package app.agreement.dialog

import android.app.Dialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.context.AppContextHolder
import app.log2.CollectionUtils2
import com.selmetix.login.constant.model.ThemeConfig
import login.dialog.DialogBuilder
import login.res.LoginManager
import login.res.LoginStringIds

/**
 * 协议弹窗
 */
class AgreementDialog(context: Context, builder: DialogBuilder, isUpdate: Boolean, isLoginAgree: Boolean, callback: AgreementListener) :
    Dialog(
        context, builder.getThemeResId()
    ) {
    /**
     * Inflated with no parent. It is declared before the init block, so it already exists when
     * init calls setContentView and hands it to the builder.
     */
    @JvmField
    val contentView: ViewGroup = LayoutInflater.from(context)
        .inflate(builder.getLayoutResId(), null) as ViewGroup

    init {
        setContentView(contentView)
        // This runs after setContentView, so the builder works on the view tree that is already
        // attached to the dialog.
        builder.setupDialog(this, contentView, 1)
        setCanceledOnTouchOutside(false)
        // With back-press and outside-touch cancelling both off, the dialog can only close through
        // the button listeners.
        setCancelable(false)

        val resolver = ThemeConfig.Companion
        // The layout keeps its own background unless a nonzero drawable id is configured and it
        // resolves to a non-null drawable.
        if (resolver.theme.dialogBgDrawableResId != 0) {
            val drawable =
                resolver.getResDrawable(context, resolver.theme.dialogBgDrawableResId)
            if (drawable != null) {
                contentView.background = drawable
            }
        }
        builder.getTitleView(contentView)?.let { view ->
            view.setTextColor(resolver.normalTxtColor)
            val agreementConfig = LoginManager.agreementConfig
            val dialogTitle = agreementConfig.dialogTitle
            // Title choice: an update always uses the update title. Otherwise the configured
            // dialogTitle is used, and an empty one (for example isUpdate false, dialogTitle "")
            // falls back to the default title string.
            if (isUpdate) {
                view.setText(
                    getResString(
                        LoginStringIds.login_user_agreement_update_dialog_title
                    )
                )
            } else {
                if (dialogTitle.isEmpty()) {
                    view.setText(
                        getResString(
                            LoginStringIds.login_user_agreement_dialog_title
                        )
                    )
                } else {
                    view.setText(dialogTitle)
                }
            }
        }
        // The reject view is optional and skipped when the builder returns null, whereas the agree
        // and content views are used without a null check.
        builder.getRejectView(contentView)?.let {
            it.setTextColor(resolver.hintPlusTxtColor)
            it.setText(getResString(LoginStringIds.login_nw_disagree))
            val clickListener: View.OnClickListener = UnAgreeClickListener(this, callback, builder, it)
            it.setOnClickListener(clickListener)
        }

        builder.getAgreeView(contentView).let {
            it.setTextColor(resolver.agreementAgreeBtnTxtColor)
            // isLoginAgree only switches the agree label between the agree-and-login string and
            // the plain agree string.
            it.setText(
                getResString(
                    if (isLoginAgree) LoginStringIds.login_nw_agree_login else LoginStringIds.login_nw_agree
                )
            )
            val clickListener: View.OnClickListener = DismissAndAgreeListener(this, callback)
            it.setOnClickListener(clickListener)
        }

        builder.getContentView(contentView).let {
            val agreementConfig = LoginManager.agreementConfig
            CollectionUtils2.setContentText(it, true, agreementConfig.dialogContentRes)
        }
    }

    // Reads the string from the resource context if set, else from the app context; "" on failure
    private fun getResString(resId: Int): String {
        // If both contexts are null, the !! throws and that exception is caught too, so any
        // failure yields an empty label instead of a crash.
        return try {
            (AppContextHolder.resContext ?: AppContextHolder.context)!!.getString(resId)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
    }

    override fun dismiss() {
        // The holder is cleared after the real dismiss, so the static slot no longer references a
        // dismissed dialog.
        super.dismiss()
        AgreementDialogHolder.dialog = null
    }
}
