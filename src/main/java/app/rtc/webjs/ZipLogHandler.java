/*
 * Bundles local logs into logZip.zip in the app's external files directory and uploads it. Results
 * go through an UploadLogCallback built from the first bridge argument. The handler deletes any
 * earlier archive and collects the logger's file, each fixed name in LogFileConstants.logFiles and
 * the account log directory. It zips them and uploads only if the archive then exists; otherwise
 * the callback receives status -1.
 */
package app.rtc.webjs;

import android.content.Context;
import android.text.TextUtils;

import app.dispatch.NavigatorProvider;
import app.fileupload.LogFileConstants;
import app.fileupload.UrlForwardingCallback;
import app.log.LogFacade;
import app.media.MediaHelper;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ZipUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import shell.bridge.ShellCallback;

/** 把本地日志打包为 logZip.zip 后上传 */
public final class ZipLogHandler implements ShellCallback {

    public final RtcJsInterface host;

    public ZipLogHandler(RtcJsInterface host) {
        this.host = host;
    }

    @Override
    public void invoke(Object[] args) {
        final RtcJsInterface host = this.host;
        // Without a first argument there is no callback to report through, so the call returns.
        if (args == null || args.length < 1){
            return;
        }
        String parm = (String) args[0];
        UploadLogCallback callback = new UploadLogCallback(host, parm);
        Context context = Utils.getApp();
        File externalFilesDir = context.getExternalFilesDir(null);

        File zipFile = new File(externalFilesDir,"logZip.zip");
        // Deleting the old archive first keeps a stale zip from being uploaded when zipping fails.
        FileUtils.delete(zipFile);
        List<String> filesPath = new ArrayList<>();
        String logIfExists = LogFacade.getLogger().getLogFilePath(context);
        // The logger's path is added only when it is non-empty.
        if (!TextUtils.isEmpty(logIfExists)) {
            filesPath.add(logIfExists);
        }
        // Each fixed log name is added as a path under the external files directory, whether or
        // not that file exists.
        for (String logFileName : LogFileConstants.logFiles) {
            filesPath.add(externalFilesDir + "/" + logFileName);
        }
        File internal = NavigatorProvider.InstanceHolder.instance.getAccountNavigator().getLogDir(context);
        if (internal != null && internal.exists()) {
            filesPath.add(internal.getAbsolutePath());
        }
        try {
            // Zipping errors are only printed; the existence check below decides the outcome.
            ZipUtils.zipFiles(filesPath, zipFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        // No archive means nothing was zipped, so the callback gets code -1 with the no-local-logs
        // message and nothing is uploaded.
        if (!FileUtils.isFileExists(zipFile)) {
            callback.onStatus(-1, "本地没有日志");
            return;
        }

        // The callback is wrapped in a UrlForwardingCallback to receive the upload result.
        MediaHelper.uploadFile(zipFile.getAbsolutePath(), new UrlForwardingCallback(callback));
    }
}
