/*
 * Adapts the Reporter callback for FunctionConfig results. A delivered config is applied on the UI
 * thread through ConfigApplyRunnable. Error, code handling, validity checks, lists, status reports
 * and retry matching are delegated to CallbacksKt helpers, with this callback as their first
 * argument. The AccountManager given to the constructor stays reachable through a public field.
 */
package app.login2;

import com.selmetix.lib.utils.thread.ThreadUtils;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import rtc.api.FunctionConfig;

public class AccountCallback implements Reporter<FunctionConfig> {

    public final AccountManager accountManager;

    public AccountCallback(final AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void call(final FunctionConfig funcConfig) {
        // The runnable receives both this callback and the config, so the apply step can reach
        // accountManager.
        ThreadUtils.runOnUiThread(new ConfigApplyRunnable(this, funcConfig));
    }

    @Override
    public void error(final String msg) {
        CallbacksKt.onFailure(this, msg);
    }

    @Override
    public boolean handleCode(final int code, final String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public boolean isValid(final String mark) {
        return CallbacksKt.canHandle(this, mark);
    }

    @Override
    public void onList(final List<FunctionConfig> list) {
        CallbacksKt.dispatchList(this, list);
    }

    @Override
    public void onStatus(final int code, final String message) {
        CallbacksKt.reportError(this, code, message);
    }

    @Override
    public boolean matches(final String message) {
        return CallbacksKt.canRetry(this, message);
    }
}
