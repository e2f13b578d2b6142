/*
 * Runnable that reports a non-2xx download reply as status -2, which keeps it apart from the -1
 * failure statuses.
 */
package app.http;

import app.callback.Reporter;

public final class DownloadServerErrorTask implements Runnable
{
    public final Reporter callback;

    public DownloadServerErrorTask(Reporter callback)
    {
        this.callback = callback;
    }

    @Override
    public final void run()
    {
        if (callback != null)
            callback.onStatus(-2, "Download server error");
    }
}
