/*
 * On click, calls CommonUtils.openAppUpdate with the same arguments as MarketClickListener: the
 * dialog activity, its package name, an empty string and its download URL.
 */
package app.update.dialog;

import android.view.View;

import app.common.CommonUtils;
import com.selmetix.lib.active.version.W3CUpdateDialogActivity;

public final class UpdateClickListener implements View.OnClickListener {
  public final W3CUpdateDialogActivity activity;

  public UpdateClickListener(W3CUpdateDialogActivity activity) {
    this.activity = activity;
  }

    @Override
    public final void onClick(View v) {

        CommonUtils.openAppUpdate(activity, activity.getPackageName(), "", activity.getDownloadUrl());
    }
}
