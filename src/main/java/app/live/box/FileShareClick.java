/*
 * Hands the sheet's file to CommonUtils.shareFile and then dismisses the sheet.
 */
package app.live.box;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import java.io.File;

import app.common.CommonUtils;
public final class FileShareClick implements View.OnClickListener {
    public final BoxFileOpenSheet fragment;

    public FileShareClick(BoxFileOpenSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        File file = fragment.file;
        if (file != null) {
            FragmentActivity activity = fragment.getActivity();
            if (activity != null) {
                CommonUtils.shareFile(activity, file);
            }
        }
        // The sheet is dismissed even when there is no file or no activity to share from, so it
        // always closes on tap.
        fragment.dismiss();
    }
}
