/*
 * Runnable that reports a failed download connection to its Reporter as status -1; a null Reporter
 * makes it do nothing.
 */
package app.http;

import app.callback.Reporter;

public final class DownloadConnectErrorTask implements Runnable
{
    public final Reporter callback;

    public DownloadConnectErrorTask(Reporter callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        if (callback != null)
            callback.onStatus(-1, "Download connect error");
    }
}
