/*
 * Handles the remote agreement-version result when an update dialog may be needed. If the Pair's
 * first value is false, it only logs. Otherwise the remote AgreementMeta list is saved. The
 * configured user agreement, privacy and optional disclaimer entries are then synced against it.
 * Last, a ShowDialogTask for the captured Activity and listener runs on the UI thread. An unset
 * LoginManager.agreementConfig throws, but only after the save has happened.
 */
package app.agreement.dialog;

import android.app.Activity;
import android.os.HandlerThread;

import com.blankj.utilcode.util.ThreadUtils;
import com.selmetix.login.constant.model.AgreementConfig;

import java.util.List;

import app.util.callback.ValueCallback2;
import login.res.LoginManager;
import app.login.widget.LoginLog;
import app.store.TaskExecutor;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

public final class UpdateDialogCallback implements ValueCallback2 {
  /**
   * The Activity the dialog should appear on; it may be null, in which case ShowDialogTask falls
   * back to the current Activity.
   */
  public final Activity $this_showUpdateDialogIfNeeded;
  public final AgreementListener $callback;

  public UpdateDialogCallback(Activity activity, AgreementListener agreementCallback) {
    this.$this_showUpdateDialogIfNeeded = activity;
    this.$callback = agreementCallback;
  }

  @Override // app.util.callback.ValueCallback2
  public final void onValue(Object o) {
    Activity activity = this.$this_showUpdateDialogIfNeeded;
    AgreementListener callback = this.$callback;
    Pair<Boolean, List<AgreementMeta>> pair = (Pair) o;
    Intrinsics.checkNotNullParameter(pair, "res");
    if (!pair.getFirst().booleanValue()) {
      LoginLog.log("隐私协议：showUpdateDialogIfNeeded 当前版本已为最新");
        return;
    }
    AgreementManager agreementStore = AgreementManager.INSTANCE;
    agreementStore.saveLocalAgreements(pair.getSecond());
    AgreementConfig agreementConfig = LoginManager.agreementConfig;
    if (agreementConfig != null) {
      // A mutable list is needed because the disclaimer may be appended. It ends with two entries,
      // or three when getDisclaimerMata is not null.
      List<AgreementMeta> listOf = CollectionsKt.mutableListOf(new AgreementMeta[]{agreementConfig.getUserAgreementMata(), agreementConfig.getUserPrivacyMata()});
      if (agreementConfig.getDisclaimerMata() != null) {
        AgreementMeta disclaimerMata = agreementConfig.getDisclaimerMata();
        Intrinsics.checkNotNull(disclaimerMata);
        listOf.add(disclaimerMata);
      }
      agreementStore.syncVersions(listOf, pair.getSecond());
      ShowDialogTask showDialogTask = new ShowDialogTask(activity, callback);
      HandlerThread handlerThread = TaskExecutor.handlerThread;
      // runOnUiThread moves the dialog check onto the main thread, whichever thread delivered this
      // result.
      ThreadUtils.runOnUiThread(showDialogTask);
      return;
    }
    Intrinsics.throwUninitializedPropertyAccessException("agreementConfig");
    throw null;
  }
}
