/*
 * Click handler that opens a dialog for editing the anchor display name on the completion page. It
 * inflates a custom layout, prefills the current name, and wires the buttons to
 * NameInputConfirmListener and DialogCancelListener around an AnchorNameDialogListener for the
 * fragment. The dialog is kept in the static DialogHolder.alertDialog, which is then read back to
 * configure and show it. Once the fragment is submitted, taps do nothing.
 */
package app.anchor.certificate;

import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import androidx.fragment.app.FragmentActivity;

import app.cert.auth.ui.DialogCancelListener;
import app.cert.auth.ui.DialogHolder;
import app.cert.auth.ui.NameInputConfirmListener;

import com.selmetix.lib.active.certificate.AnchorCertificateCompleteFragment;
import com.selmetix.lib.active.certificate.R;

public final class ModifyAnchorNameClickListener implements View.OnClickListener {
  public final AnchorCertificateCompleteFragment fragment;

  public ModifyAnchorNameClickListener(AnchorCertificateCompleteFragment fragment) {
    this.fragment = fragment;
  }

  @Override
  public final void onClick(View v) {
    AnchorCertificateCompleteFragment this_ = this.fragment;
    if (!this_.isSubmitted) {
      String name = this_.getViewModel().displayName.getValue();
      // A missing name becomes "", which the emptiness check below treats as nothing to prefill.
      if (name == null) {
        name = "";
      }
      FragmentActivity activity = this_.getActivity();
      AnchorNameDialogListener listener = new AnchorNameDialogListener(this_);
      LayoutInflater inflater = LayoutInflater.from(activity);
      Window window = null;
      // The layout is inflated with a null root because the AlertDialog supplies the parent
      // through setView.
      View view = inflater.inflate(R.layout.auth_modify_anchor_name_dialog, null);
      Button positiveButton = (Button) view.findViewById(R.id.positiveButton);
      Button negativeButton = (Button) view.findViewById(R.id.negativeButton);
      EditText etName = (EditText) view.findViewById(R.id.etName);
      // prefill the current name and put the cursor at its end
      if (!TextUtils.isEmpty(name)) {
        etName.setText(name);
        etName.setSelection(etName.getText().length());
      }
      positiveButton.setOnClickListener(new NameInputConfirmListener(listener, etName));
      negativeButton.setOnClickListener(new DialogCancelListener(listener));
      AlertDialog.Builder builder = new AlertDialog.Builder(activity);
      builder.setView(view);
      // setCancelable(false) stops the back key from closing the dialog, and
      // setCanceledOnTouchOutside(false) below does the same for outside taps.
      builder.setCancelable(false);
      AlertDialog dialog = builder.create();
      // The dialog goes into a static holder that is visible outside this class, and each click
      // overwrites it with the newest dialog.
      DialogHolder.alertDialog = dialog;
      if (dialog != null) {
        window = dialog.getWindow();
      }
      // A transparent window background lets the inflated layout's own background show in place of
      // the default dialog frame.
      window.setBackgroundDrawableResource(android.R.color.transparent);
      AlertDialog shownDialog = DialogHolder.alertDialog;
      if (shownDialog != null) {
        shownDialog.setCanceledOnTouchOutside(false);
      }
      AlertDialog currentDialog = DialogHolder.alertDialog;
      if (currentDialog != null) {
        currentDialog.show();
      }
    }
  }
}
