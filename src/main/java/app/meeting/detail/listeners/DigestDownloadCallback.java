/*
 * Receives the outcome of a digest download started by DigestDownloadHandler. Both paths close the
 * loading dialog the handler opened, then either toast a failure or offer the file.
 */
package app.meeting.detail.listeners;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.midavex.meeting.detail.FinishedMeetingDetailActivity;

import java.io.File;

import app.callback.Reporter;
import app.download.FileOpenSheet;
import app.meeting.listener2.StringRes2;

public class DigestDownloadCallback implements Reporter {
    public final FinishedMeetingDetailActivity activity;

    public DigestDownloadCallback(FinishedMeetingDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStatus(int status, String error) {
        // The status and error values are not shown; every failure gets the same download-failed
        // toast.
        activity.dismissLoading2();
        PUIToast.showShortToast(StringRes2.lib_meeting_digest_download_fail);
    }

    @Override
    public void call(Object response) {
        // The download result must be a File; any other type throws ClassCastException here.
        File file = (File) response;
        activity.dismissLoading2();
        FileOpenSheet sheet = new FileOpenSheet();
        sheet.showWithFile(activity.getSupportFragmentManager(), file);
    }
}
