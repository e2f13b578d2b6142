/*
 * Runs the failure outcome of the Visa auto-login. It clears the worker's in-progress flag, logs
 * the code and message at error level, then passes both to the reporter when one was supplied.
 */
package app.login2;

import app.callback.Reporter;
import app.log.LogFacade;

import kotlin.jvm.internal.Intrinsics;

public final class AutoLoginFailRunnable implements Runnable {
    public final AutoLoginWorker worker;
    public final int code;
    public final String msg;
    public final Reporter callback;

    public AutoLoginFailRunnable(AutoLoginWorker worker, int code, String msg, Reporter callback) {
        this.worker = worker;
        this.code = code;
        this.msg = msg;
        this.callback = callback;
    }

    @Override
    public final void run() {
        AutoLoginWorker worker = this.worker;
        int code = this.code;
        String msg = this.msg;
        Reporter reporter = this.callback;
        Intrinsics.checkNotNullParameter(worker, "this$0");
        Intrinsics.checkNotNullParameter(msg, "$msg");
        // The flag is reset before the reporter check, so it is cleared whether or not a reporter
        // exists.
        worker.isVisaLoggingIn = false;
        LogFacade.errorWithTag("W3CLogin/W3CAutoLoginWorker", "doAutoLoginByVisa fail -> code: " + code + " , msg: " + msg);
        // The reporter is optional; with null, only the flag reset and the log happen.
        if (reporter == null) {
            return;
        }
        reporter.onStatus(code, msg);
    }
}
