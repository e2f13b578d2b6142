/*
 * Click handler for the agree button: it closes the dialog first and only then calls onSuccess on
 * the listener.
 */
package app.agreement.dialog;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class DismissAndAgreeListener implements View.OnClickListener {
  public final AgreementDialog this$0;
  public final AgreementListener $callback;

  public DismissAndAgreeListener(AgreementDialog agreementDialog, AgreementListener agreementCallback) {
    this.this$0 = agreementDialog;
    this.$callback = agreementCallback;
  }

  @Override
  public final void onClick(View view) {
    AgreementDialog agreementDialog = this.this$0;
    AgreementListener agreementCallback = this.$callback;
    // Both captured values are checked before dismiss, so a null one throws without closing the
    // dialog.
    Intrinsics.checkNotNullParameter(agreementDialog, "this$0");
    Intrinsics.checkNotNullParameter(agreementCallback, "$callback");
    agreementDialog.dismiss();
    agreementCallback.onSuccess();
  }
}
