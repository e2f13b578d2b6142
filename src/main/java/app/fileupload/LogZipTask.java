/*
 * Background task that gathers log paths, zips them into one archive in the external files
 * directory, and reports the archive path or a failure code. doInBackground runs first, and its
 * return value is what onSuccess receives.
 */
package app.fileupload;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.Utils;
import com.blankj.utilcode.util.ZipUtils;
import com.selmetix.lib.utils.thread.ThreadUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.callback.Reporter;
import app.log.LogFacade;
import app.dispatch.NavigatorProvider;

public class LogZipTask extends ThreadUtils.SimpleTask {

    public final Reporter callback;

    public LogZipTask(Reporter callback) {
        this.callback = callback;
    }

    @Override
    public Object doInBackground() throws Throwable {
        Context context = Utils.getApp();
        File dir = context.getExternalFilesDir(null);
        File outFile = new File(dir, "logZip.zip");
        // Deleting the old archive first keeps a stale zip from being reported when this run's
        // zipping fails.
        FileUtils.delete(outFile);
        List<String> files = new ArrayList<>();
        String mLocalLogFile = LogFacade.getLogger().getLogFilePath(context);
        if (!TextUtils.isEmpty(mLocalLogFile)) {
            files.add(mLocalLogFile);
        }
        // These entries are added without an existence check, unlike the navigator log directory
        // below.
        for (String fileName : LogFileConstants.logFiles) {
            files.add(dir + "/" + fileName);
        }
        File thisNavigatorVoiceFile = NavigatorProvider.InstanceHolder.instance.getAccountNavigator().getLogDir(context);
        if (thisNavigatorVoiceFile != null && thisNavigatorVoiceFile.exists()) {
            files.add(thisNavigatorVoiceFile.getAbsolutePath());
        }
        // Zip errors are only printed; the existence check on the return line decides success.
        try {
            ZipUtils.zipFiles(files, outFile.getAbsolutePath());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return FileUtils.isFileExists(outFile) ? outFile.getAbsolutePath() : null;
    }

    @Override
    public void onSuccess(Object result) {
        String filePath = (String) result;
        // A null or empty path yields code -1 with a fixed message.
        if (TextUtils.isEmpty(filePath)) {
            callback.onStatus(-1, "本地没有日志");
        } else {
            callback.call(filePath);
        }
    }
}
