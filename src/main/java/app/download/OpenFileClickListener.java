/*
 * Opens the sheet's file through CommonUtils.openFile with the sheet's hosting activity, then
 * dismisses the sheet.
 */
package app.download;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import app.common.CommonUtils;
public final class OpenFileClickListener implements View.OnClickListener {
    public final FileOpenSheet sheet;

    public OpenFileClickListener(FileOpenSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        File file = sheet.file;
        // The open is skipped when the sheet has no file or is no longer attached to an activity.
        if (file != null) {
            FragmentActivity activity = sheet.getActivity();
            if (activity != null) {
                CommonUtils.openFile(activity, file);
            }
        }
        // Dismiss runs on every click, also when no file was opened.
        sheet.dismiss();
    }
}
