package app.login2;

import com.selmetix.lib.utils.thread.ThreadUtils;

import java.util.List;

import app.callback.CallbacksKt;
import app.callback.Reporter;
import rtc.api.FunctionConfig;

/**
 * Reporter for the function-config request. Every method except call delegates to the shared
 * helpers in CallbacksKt.
 */
public class AccountCallback implements Reporter {

    public final AccountManager accountManager;

    public AccountCallback(final AccountManager accountManager) {
        this.accountManager = accountManager;
    }

    @Override
    public void call(final Object o) {
        // The payload must be a FunctionConfig. Any other type throws ClassCastException here,
        // before anything is handed to ThreadUtils.
        FunctionConfig funcConfig = (FunctionConfig) o;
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
    public void onList(final List list) {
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
