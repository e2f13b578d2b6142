/*
 * Handles the result of a remote agreement-version check. The Pair's first value says whether the
 * remote set is newer, and the second carries the remote AgreementMeta list. When it is newer, the
 * list is saved through AgreementManager, and the user's prior consent picks the next step. For a
 * user who has agreed, a stored state of 2 is moved to 1. For one who has not, the in-memory
 * agreement list is synced to the remote one. INSTANCE holds no state of its own.
 */
package app.agreement.dialog;

import android.app.Application;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import java.util.List;

import app.util.callback.ValueCallback2;
import login.res.LoginManager;
import app.login.widget.LoginLog;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

public final class AgreementVersionCallback implements ValueCallback2 {
  public static final AgreementVersionCallback INSTANCE = new AgreementVersionCallback();

  @Override // app.util.callback.ValueCallback2
  public final void onValue(Object o) {
    Pair<Boolean, List<AgreementMeta>> pair = (Pair) o;
    Intrinsics.checkNotNullParameter(pair, "res");
    if (!pair.getFirst().booleanValue()) {
      LoginLog.log("隐私协议：syncAgreementVersion 当前版本已为最新");
      return;
    }
    AgreementManager agreementStore = AgreementManager.INSTANCE;
    agreementStore.saveLocalAgreements(pair.getSecond());
    LoginLog.log("隐私协议：remote协议版本高，存入本地");
    AgreementUtils agreementPrefs = AgreementUtils.INSTANCE;
    Application application = LoginManager.context;
    if (application != null) {
      boolean isAgreed = agreementPrefs.isAgreed(application);
      if (isAgreed) {
        LoginLog.log("隐私协议：remote协议版本高，设置变更状态, 需要择机弹窗更新授权");
        Application application2 = LoginManager.context;
        if (application2 != null) {
          SharedPreferences defaultSharedPreferences = PreferenceManager.getDefaultSharedPreferences(application2);
          // The int under getAgreedKey defaults to 0, and only a stored 2 is rewritten as 1; any
          // other value is left alone, so 0 stays 0 and 1 stays 1.
          if (defaultSharedPreferences.getInt(agreementPrefs.getAgreedKey(), 0) == 2) {
            // apply() updates the in-memory preferences at once and writes to disk asynchronously.
            defaultSharedPreferences.edit().putInt(agreementPrefs.getAgreedKey(), 1).apply();
            return;
          }
          return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("context");
        throw null;
      } else if (!isAgreed) {
        // The stored list and the remote list go to syncVersions, so a user who has not yet agreed
        // will first see the newer versions.
        agreementStore.syncVersions(agreementPrefs.getAgreementList(), pair.getSecond());
        LoginLog.log("隐私协议：用户未同意隐私协议，则把更新内存中当前的协议，等待用户首次同意");
      }
    } else {
      // This is reached when LoginManager.context is unset; the statement after it always
      // throws.
      Intrinsics.throwUninitializedPropertyAccessException("context");
      throw null;
    }
  }
}
