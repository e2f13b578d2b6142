/*
 * Runnable that UpdateDialogCallback runs on the UI thread to check the agreement on an Activity.
 * It uses the Activity it was given or, when that is null, the current one from
 * AppLifecycleManager.
 */
package app.agreement.dialog;

import android.app.Activity;

import app.launcher.AppLifecycleManager;

public final class ShowDialogTask implements Runnable {
  public final AgreementListener callback;

  public ShowDialogTask(Activity activity, AgreementListener agreementCallback) {
    this.activity = activity;
    this.callback = agreementCallback;
  }

  public final Activity activity;

  @Override
  public final void run() {
    Activity activity = this.activity;
    AgreementListener callback = this.callback;
    if (activity == null) {
      activity = AppLifecycleManager.InstanceHolder.instance.currentActivity();
    }
    // A null or finishing Activity skips the check, and the callback is then not called at all.
    if (activity != null && !activity.isFinishing()) {
      AgreementUtils.INSTANCE.checkAgreement(activity, callback);
    }
  }
}
