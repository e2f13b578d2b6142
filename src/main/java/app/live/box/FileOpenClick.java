/*
 * Opens the sheet's file with CommonUtils.openFile and then dismisses the sheet.
 */
package app.live.box;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import app.common.CommonUtils;
public final class FileOpenClick implements View.OnClickListener {
    public final BoxFileOpenSheet fragment;

    public FileOpenClick(BoxFileOpenSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        File file = fragment.file;
        if (file != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                CommonUtils.openFile(activity, file);
            }
        }
        // The sheet is dismissed even when there is no file or it is detached from its activity,
        // so it always closes on tap.
        fragment.dismiss();
    }
}
