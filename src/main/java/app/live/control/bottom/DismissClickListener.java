/*
 * Closes the invite dialog when the view it is bound to is clicked.
 */
package app.live.control.bottom;

import android.view.View;

public final class DismissClickListener implements View.OnClickListener {
  public final InviteDialogFragment dialog;

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
  }

  public DismissClickListener(InviteDialogFragment dialog) {
    this.dialog = dialog;
  }
}
