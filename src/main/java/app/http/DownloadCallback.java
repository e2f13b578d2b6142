/*
 * Download callback for a path the caller picks; every outcome reaches the Reporter through a
 * Runnable posted to the UI thread.
 */
package app.http;

import com.selmetix.lib.utils.thread.ThreadUtils;

import java.io.File;
import java.io.IOException;

import app.callback.Reporter;
import app.media.MediaHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Writes a successful response body to the fixed path; error statuses are reported as failures.
 */
public class DownloadCallback implements Callback
{
    public final Reporter callback;
    public final String path;

    public DownloadCallback(Reporter callback, String path)
    {
        this.callback = callback;
        this.path = path;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        e.printStackTrace();
        // Transport failures use DownloadErrorTask, status -1, rather than the connect-error task.
        ThreadUtils.runOnUiThread(new DownloadErrorTask(callback));
    }

    @Override
    public void onResponse(Call call, Response response)
    {
        // Non-2xx replies are closed and reported as -2 without creating the file.
        if (!response.isSuccessful())
        {
            response.close();
            ThreadUtils.runOnUiThread(new DownloadServerErrorTask(callback));
            return;
        }
        File file = new File(path);
        MediaHelper.saveResponseToFile(file, response);
        ThreadUtils.runOnUiThread(new DownloadFileSuccessTask(callback, file));
    }
}
