/*
 * Handles a dialog button tap by logging it and opening this app's page in system settings, using
 * the presenter's activity for both the package name and the launch.
 */
package app.meeting.timer;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import app.log.LogFacade;

public final class CameraSettingsDialogListener implements DialogInterface.OnClickListener {
  /**
   * Its activity must still exist when the button is tapped.
   */
  private final MeetingPresenter presenter;

  public CameraSettingsDialogListener(MeetingPresenter presenter) {
    this.presenter = presenter;
  }

  @Override() public final void onClick(DialogInterface dialog, int which) {
    LogFacade.debugWithTag("Meeting/MainPresenter", "ERR_MIC_NOT_AUTHORIZED go application setting");
    // Opens this app's details page in system settings so the user can grant the camera
    // permission.
    Intent localIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
    // Uri.fromParts with a null fragment gives the "package:" URI with the app's name, the form
    // that the details settings page reads.
    localIntent.setData(Uri.fromParts("package", presenter.activity.getPackageName(), null));
    presenter.activity.startActivity(localIntent);
  }
}
