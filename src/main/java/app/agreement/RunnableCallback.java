/*
 * Reporter that runs a supplied Runnable when a result arrives and sends the other Reporter
 * methods to CallbacksKt helpers. Only the runnable is stored from the constructor arguments.
 */
package app.agreement;

import com.selmetix.lib.active.agreement.AgreementHelper;
import com.selmetix.midavex.network.Ignored;

import app.callback.CallbacksKt;
import app.callback.Reporter;

import java.util.List;

public class RunnableCallback implements Reporter {

    public RunnableCallback(AgreementHelper allAgreementHelper, Runnable runnable) {
        this.runnable = runnable;
    }

    @Override
    public void call(Object obj) {
        Ignored ignored = (Ignored) obj;
        Runnable runnable = this.runnable;
        // With a null runnable, call only consumes the result.
        if (runnable != null) {
            runnable.run();
        }
    }

    @Override
    public void error(String message) {
        // The remaining methods pass this instance to CallbacksKt, so errors, status codes and
        // retry checks are handled the same way as in AgreementUploadCallback.
        CallbacksKt.onFailure(this, message);
    }

    @Override
    public boolean handleCode(int code, String message) {
        return CallbacksKt.canHandleCode(this, code, message);
    }

    @Override
    public boolean isValid(String message) {
        return CallbacksKt.canHandle(this, message);
    }

    @Override
    public boolean matches(String message) {
        return CallbacksKt.canRetry(this, message);
    }

    @Override
    public void onList(List input) {
        CallbacksKt.dispatchList(this, input);
    }

    @Override
    public void onStatus(int code, String error) {
        CallbacksKt.reportError(this, code, error);
    }

    public final Runnable runnable;
}
