/*
 * Dialog click listener, shared as one stateless instance, that only writes a debug log line when
 * the camera-occupied error dialog is clicked, whichever button it was.
 */
package app.meeting.timer;

import android.content.DialogInterface;

import app.log.LogFacade;

public final class CameraOccupyDialogListener implements DialogInterface.OnClickListener {
  public static final CameraOccupyDialogListener INSTANCE = new CameraOccupyDialogListener();

  @Override() public final void onClick(DialogInterface dialog, int which) {
    LogFacade.debugWithTag("Meeting/MainPresenter", "ERR_CAMERA_OCCUPY dialog confirmed");
  }
}
