/*
 * Passes a stored result to a reporter's call method when run. A null reporter makes the task do
 * nothing, and the result itself is not checked.
 */
package app.live.caption;

import app.callback.Reporter;

import com.selmetix.midavex.network.Ignored;

public final class ResultCallbackTask implements Runnable {

    public final Reporter callback;

    public final Ignored result;

    public ResultCallbackTask(final Reporter callback, final Ignored result) {
        this.callback = callback;
        this.result = result;
    }

    @Override
    public final void run() {
        final Reporter reporter = this.callback;
        if (reporter != null) {
            reporter.call(result);
        }
    }
}
