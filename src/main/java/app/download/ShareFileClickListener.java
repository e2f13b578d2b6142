/*
 * Shares the sheet's file through CommonUtils.shareFile with the hosting activity, then dismisses
 * the sheet.
 */
package app.download;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import app.common.CommonUtils;
public final class ShareFileClickListener implements View.OnClickListener {
    public final FileOpenSheet sheet;

    public ShareFileClickListener(FileOpenSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        File file = sheet.file;
        // The share is skipped when there is no file or no attached activity.
        if (file != null) {
            FragmentActivity activity = sheet.getActivity();
            if (activity != null) {
                CommonUtils.shareFile(activity, file);
            }
        }
        // Dismiss runs on every click, shared or not.
        sheet.dismiss();
    }
}
