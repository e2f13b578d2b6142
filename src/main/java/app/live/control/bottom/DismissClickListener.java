package app.live.control.bottom;

import android.view.View;

/**
 * Only closes the invite dialog; the tap does nothing else.
 */
public final class DismissClickListener implements View.OnClickListener {
  public final InviteDialogFragment presenter;

  @Override
  public final void onClick(View view) {
    presenter.dismiss();
  }

  public DismissClickListener(InviteDialogFragment presenter) {
    this.presenter = presenter;
  }
}
