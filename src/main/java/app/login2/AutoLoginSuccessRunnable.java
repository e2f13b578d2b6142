/*
 * Runs the success outcome of the Visa auto-login. It clears the worker's in-progress flag, logs
 * the returned data at debug level, and hands the data to the reporter's call method when a
 * reporter was supplied.
 */
package app.login2;

import app.callback.Reporter;
import app.log.LogFacade;

import kotlin.jvm.internal.Intrinsics;

public final class AutoLoginSuccessRunnable implements Runnable {
    public final AutoLoginWorker worker;
    public final String data;
    public final Reporter callback;

    public AutoLoginSuccessRunnable(AutoLoginWorker worker, String data, Reporter callback) {
        this.worker = worker;
        this.data = data;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AutoLoginWorker worker = this.worker;
        String data = this.data;
        Reporter reporter = this.callback;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        Intrinsics.checkNotNullParameter(data, "$data");
        // As on the failure path, the flag is cleared before the reporter check, so both outcomes
        // leave the worker marked as not logging in.
        worker.isVisaLoggingIn = false;
        LogFacade.debugWithTag("W3CLogin/W3CAutoLoginWorker", Intrinsics.stringPlus("doAutoLoginByVisa success-> data: ", data));
        if (reporter == null) {
            return;
        }
        // The data string is forwarded exactly as received.
        reporter.call(data);
    }
}
