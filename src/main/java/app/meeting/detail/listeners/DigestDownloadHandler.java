/*
 * Shell callback that starts a digest download into the app cache and routes the result to
 * DigestDownloadCallback, which closes the loading dialog opened here.
 */
package app.meeting.detail.listeners;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.LanguageUtils;
import com.selmetix.midavex.meeting.detail.FinishedMeetingDetailActivity;

import java.io.File;

import shell.bridge.ShellCallback;
import app.media.MediaHelper;
import app.common.CommonUtils;

public final class DigestDownloadHandler implements ShellCallback {
    public final FinishedMeetingDetailActivity activity;

    public DigestDownloadHandler(FinishedMeetingDetailActivity activity) {
        this.activity = activity;
    }

    // Downloads the digest given by the "url" field of the first argument into the cache directory.
    @Override
    public void invoke(Object... args) {
        try {
            // With no arguments, or a blank url, the method returns without showing loading or
            // downloading anything.
            if (args.length > 0) {
                // args[0] must be a JSON string; a non-String argument or unparsable text throws,
                // and the catch below rethrows it as a RuntimeException.
                String url = JSON.parseObject((String) args[0]).getString("url");
                if (!TextUtils.isEmpty(url)) {
                    // The target folder is cacheDir/meeting/digest, created with any missing
                    // parents before the download starts.
                    String dirPath = activity.getCacheDir().getAbsolutePath() + File.separator + "meeting" + File.separator + "digest";
                    File dir = new File(dirPath);
                    if (!dir.exists()) {
                        dir.mkdirs();
                    }
                    // Loading is shown before the request, so the callback's dismiss on success or
                    // failure closes it.
                    activity.showLoadingCancellable(true);
                    MediaHelper.downloadFile(url, dir, CommonUtils.getAppLanguageUse(), new DigestDownloadCallback(activity));
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }
}
