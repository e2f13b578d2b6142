/*
 * Handles a download whose file name comes from the server. It reads a fileName parameter from the
 * Content-Disposition header, reduces it to a bare name inside the given directory and saves a
 * successful body there. Each outcome reaches the Reporter on the UI thread, with transport
 * failure, server error and completion each posted as its own Runnable task.
 */
package app.http;

import android.text.TextUtils;

import com.selmetix.lib.utils.thread.ThreadUtils;

import java.io.File;
import java.io.IOException;
import java.net.URLDecoder;
import java.util.UUID;

import app.callback.Reporter;
import app.media.MediaHelper;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

public class ContentDispositionCallback implements Callback
{
    public final Reporter callback;
    public final File directory;

    public ContentDispositionCallback(Reporter callback, File directory)
    {
        this.callback = callback;
        this.directory = directory;
    }

    @Override
    public void onFailure(Call call, IOException e)
    {
        e.printStackTrace();
        ThreadUtils.runOnUiThread(new DownloadConnectErrorTask(callback));
    }

    @Override
    public void onResponse(Call call, Response response)
    {
        String contentDisposition = response.header("Content-Disposition");
        String fileName = null;
        if (!TextUtils.isEmpty(contentDisposition))
        {
            // Example: attachment; fileName=q%203.pdf splits into attachment and
            // fileName=q%203.pdf, giving the value q%203.pdf, which decodes to q 3.pdf.
            String[] items = contentDisposition.split(";");
            for (String item : items)
            {
                if (item.contains("="))
                {
                    // A value that itself contains = splits into more than two parts, and that
                    // item is skipped.
                    String[] keyValue = item.split("=");
                    // The key must equal "fileName" ignoring case; surrounding whitespace is
                    // trimmed.
                    if (keyValue.length == 2 && "fileName".equalsIgnoreCase(keyValue[0].trim()))
                    {
                        try
                        {
                            // URLDecoder also turns + into a space; if decoding throws, the raw
                            // value is kept.
                            fileName = URLDecoder.decode(keyValue[1], "UTF-8");
                        }
                        catch (Exception e)
                        {
                            fileName = keyValue[1];
                        }
                        break;
                    }
                }
            }
        }
        // keep only the last path segment so the server cannot write outside the directory
        if (!TextUtils.isEmpty(fileName))
            fileName = new File(fileName).getName();
        // An empty name, or one that names the directory itself or its parent, is replaced by a
        // random UUID.
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName))
            fileName = UUID.randomUUID().toString();
        if (response.isSuccessful())
        {
            File file = new File(directory, fileName);
            // The name is worked out for every response, but a file is written only when the
            // status is successful.
            MediaHelper.saveResponseToFile(file, response);
            ThreadUtils.runOnUiThread(new DownloadFileCompleteTask(callback, file));
        }
        else
        {
            response.close();
            ThreadUtils.runOnUiThread(new DownloadServerErrorTask(callback));
        }
    }
}
