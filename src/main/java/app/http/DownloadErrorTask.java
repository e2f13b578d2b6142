/*
 * Runnable that reports a generic download failure as status -1; with a null Reporter it does
 * nothing.
 */
package app.http;

import app.callback.Reporter;

public final class DownloadErrorTask implements Runnable {
    public final Reporter callback;

    public DownloadErrorTask(Reporter callback) {
        this.callback = callback;
    }

    @Override
    public final void run() {
        if (callback != null) callback.onStatus(-1, "Download error");
    }
}
