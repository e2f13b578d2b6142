/*
 * Runnable that passes the saved File to the Reporter's call; ContentDispositionCallback posts it
 * to the UI thread after saving the body.
 */
package app.http;

import java.io.File;

import app.callback.Reporter;

public final class DownloadFileCompleteTask implements Runnable
{
    public final Reporter callback;
    public final File file;

    public DownloadFileCompleteTask(Reporter callback, File file)
    {
        this.callback = callback;
        this.file = file;
    }

    @Override
    public final void run()
    {
        if (callback != null)
            callback.call(file);
    }
}
