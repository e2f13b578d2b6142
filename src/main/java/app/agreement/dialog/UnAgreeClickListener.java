/*
 * Handles a tap on the disagree button of the agreement dialog in one of two ways, chosen by
 * LoginManager.agreementConfig. With unagree tips configured, the first tap shows the tips in the
 * dialog's content view, relabels the tapped TextView with the leave string and swaps its
 * listener. Refusal is therefore reported only on a second tap. With no tips, the dialog closes
 * and onFailure runs at once. An unset config throws.
 */
package app.agreement.dialog;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.selmetix.login.constant.model.AgreementConfig;

import app.context.AppContextHolder;
import login.res.LoginManager;
import login.res.LoginStringIds;
import login.dialog.DialogBuilder;
import app.log2.CollectionUtils2;
import kotlin.jvm.internal.Intrinsics;

public final class UnAgreeClickListener implements View.OnClickListener {
  public final AgreementDialog this$0;
  public final AgreementListener $callback;
  public final DialogBuilder $builder;
  /**
   * The button being tapped; its text and click listener are replaced on the first tap when tips
   * exist.
   */
  public final TextView $view;

  public UnAgreeClickListener(AgreementDialog agreementDialog, AgreementListener agreementCallback, DialogBuilder dialogBuilder, TextView textView) {
    this.this$0 = agreementDialog;
    this.$callback = agreementCallback;
    this.$builder = dialogBuilder;
    this.$view = textView;
  }

  @Override
  public final void onClick(View view) {
    String string;
    AgreementDialog agreementDialog = this.this$0;
    AgreementListener agreementCallback = this.$callback;
    DialogBuilder dialogBuilder = this.$builder;
    TextView textView = this.$view;
    Intrinsics.checkNotNullParameter(agreementDialog, "this$0");
    Intrinsics.checkNotNullParameter(agreementCallback, "$callback");
    Intrinsics.checkNotNullParameter(dialogBuilder, "$builder");
    Intrinsics.checkNotNullParameter(textView, "$view");
    AgreementConfig agreementConfig = LoginManager.agreementConfig;
    if (agreementConfig != null) {
      String unAgreeTips = agreementConfig.getUnAgreeTips();
      if (unAgreeTips != null) {
        CollectionUtils2.showTips(dialogBuilder.getContentView(agreementDialog.contentView), false, unAgreeTips);
        int login_dialog_leave = LoginStringIds.login_dialog_leave;
        try {
          // The leave string is read from AppContextHolder.context, falling back to
          // AppContextHolder.application. With neither set, the exception thrown below is caught
          // by the catch, and the label becomes empty.
          Context context = AppContextHolder.context;
          if (context == null) {
            context = AppContextHolder.application;
            if (context == null) {
              Intrinsics.throwUninitializedPropertyAccessException("context");
              throw null;
            }
          } else {
            Intrinsics.checkNotNull(context);
          }
          string = context.getString(login_dialog_leave);
          Intrinsics.checkNotNullExpressionValue(string, "Bridge.getResContext().getString(resId)");
        } catch (Exception e) {
          e.printStackTrace();
          // Even with an empty label the listener swap below still happens, so a second tap still
          // closes the dialog.
          string = "";
        }
        textView.setText(string);
        // After the tips, a second tap (leave) closes the dialog and reports the refusal.
        textView.setOnClickListener(new DismissAndDisagreeListener(agreementDialog, agreementCallback));
            return;
      }
      // With no tips configured, one tap closes the dialog and reports the refusal at once.
      agreementDialog.dismiss();
      agreementCallback.onFailure();
        return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("agreementConfig");
    throw null;
  }
}
