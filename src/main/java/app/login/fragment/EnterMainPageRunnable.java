/*
 * Asks the registered LoginManager.loginHandler to open the next page for the captured activity
 * and bundle, after logging the step with a fixed tag. When no handler is registered, run only
 * writes the log line.
 */
package app.login.fragment;

import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.login.callback.LoginCallback;
import app.login.widget.LoginLog;
import login.res.LoginManager;
import kotlin.jvm.internal.Intrinsics;

public final class EnterMainPageRunnable implements Runnable {
    public final FragmentActivity context;
    public final Bundle bundle;

    public EnterMainPageRunnable(FragmentActivity fragmentActivity, Bundle bundle) {
        this.context = fragmentActivity;
        this.bundle = bundle;
    }

    @Override // java.lang.Runnable
    public final void run() {
        FragmentActivity fragmentActivity = this.context;
        Bundle bundle = this.bundle;
        // Both captured values must be non-null. The activity is checked twice under different
        // names, with the same effect.
        Intrinsics.checkNotNullParameter(fragmentActivity, "$context");
        Intrinsics.checkNotNullParameter(bundle, "$bundle");
        Intrinsics.checkNotNullParameter(fragmentActivity, "loginActivity");
        LoginLog.logWithTag("\u767b\u5f55", "\u8fdb\u5165\u4e3b\u754c\u9762");
        LoginCallback loginCallback = LoginManager.loginHandler;
        // A null handler is skipped silently, so no page opens and no error is raised.
        if (loginCallback != null) {
            loginCallback.openPage(fragmentActivity, bundle);
        }
    }
}
