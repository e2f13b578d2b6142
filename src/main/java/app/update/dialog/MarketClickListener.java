/*
 * On click, calls CommonUtils.openAppUpdate with the dialog activity, its package name, an empty
 * string and the activity's download URL.
 */
package app.update.dialog;

import android.view.View;

import app.common.CommonUtils;
import com.selmetix.lib.active.version.W3CUpdateDialogActivity;

public final class MarketClickListener implements View.OnClickListener {
  public final W3CUpdateDialogActivity activity;

  public MarketClickListener(W3CUpdateDialogActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onClick(View v) {
        CommonUtils.openAppUpdate(activity, activity.getPackageName(), "", activity.getDownloadUrl());
    }
}
