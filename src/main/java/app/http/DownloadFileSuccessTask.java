/*
 * Runnable that passes the saved File to the Reporter's call; DownloadCallback posts it to the UI
 * thread after writing the body.
 */
package app.http;

import java.io.File;

import app.callback.Reporter;

public final class DownloadFileSuccessTask implements Runnable
{
    public final Reporter callback;
    public final File file;

    public DownloadFileSuccessTask(Reporter callback, File file)
    {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void run()
    {
        if (callback != null) callback.call(file);
    }
}
