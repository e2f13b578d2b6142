package shared.app.boot.launch;

import android.content.DialogInterface;

import com.selmetix.android.rtc.StartAppSplash;

/**
 * Cancelling the splash's loading dialog while it logs in again leaves the app.
 */
public final class LoadingCancelListener implements DialogInterface.OnCancelListener {
  public final StartAppSplash activity;

  public LoadingCancelListener(StartAppSplash activity) {
    this.activity = activity;
  }

  @Override
  public void onCancel(DialogInterface dialog) {
    activity.finish();
  }
}
