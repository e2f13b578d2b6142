/*
 * Finishes the update dialog activity passed at construction when the bound view is clicked.
 */
package app.update.dialog;

import android.view.View;

import com.selmetix.lib.active.version.W3CUpdateDialogActivity;

public final class CloseClickListener implements View.OnClickListener {
  public final W3CUpdateDialogActivity activity;

  public CloseClickListener(W3CUpdateDialogActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onClick(View v) {
        activity.finish();
    }
}
