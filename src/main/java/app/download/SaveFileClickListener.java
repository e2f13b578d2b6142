/*
 * Starts saving the sheet's file to Downloads on a background thread, first showing a saving
 * message when the host activity can show one.
 */
package app.download;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.lib.utils.thread.ThreadUtils;

import app.res.StringResourceIds;
import app.paging.LoadingView;

public final class SaveFileClickListener implements View.OnClickListener {
    public final FileOpenSheet sheet;

    public SaveFileClickListener(FileOpenSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        // Below Android Q the click does nothing at all: no save runs and the sheet is not
        // dismissed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            FragmentActivity activity = sheet.getActivity();
            LoadingView loadingView;
            // Only activities that implement LoadingView get the message; any other host, or a
            // detached sheet, goes straight to the save.
            if (activity instanceof LoadingView) {
                loadingView = (LoadingView) activity;
            } else {
                loadingView = null;
            }
            if (loadingView != null) {
                loadingView.showLoadingMessage(sheet.getString(StringResourceIds.lib_common_file_saving));
            }
            // SaveToDownloadsCallback gets the whole sheet, so the file and activity are read on
            // the background thread.
            ThreadUtils.runInBackground(new SaveToDownloadsCallback(sheet));
        }
    }
}
