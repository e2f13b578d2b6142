package shared.app.boot.launch;

import com.selmetix.android.rtc.StartAppSplash;

import app.agreement.dialog.AgreementListener;
import app.crash.handler.CrashHandler;
import app.login2.LoginHelper;

/**
 * The splash's answer to the agreement dialog: once agreed, the start goes on as it does for a user
 * who agreed before; a refusal ends it.
 */
public final class AgreementCheckCallback implements AgreementListener {
  public final StartAppSplash activity;

  public AgreementCheckCallback(StartAppSplash activity) {
    this.activity = activity;
  }

  @Override
  public void onSuccess() {
    activity.startupHelper.attach(activity);
    LoginHelper.INSTANCE.registerOneLoginAppId();
    CrashHandler.instance.init(activity.getApplicationContext());
    activity.checkLoginAndProceed();
  }

  @Override
  public void onFailure() {
    activity.finish();
  }
}
