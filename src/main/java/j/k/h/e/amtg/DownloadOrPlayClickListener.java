/*
 * Decides on each click between downloading and opening. The listener reads the local path from
 * the fragment's view model. With no path, it asks the view model's digest source to fetch and
 * shows a downloading dialog. With a path, it passes the file to the fragment's open-file dialog.
 */
package j.k.h.e.amtg;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.selmetix.midavex.live.amtg.download.AMTGDownloadingDialog;

import java.io.File;

import app.renrirel.download.AmtgActions;
import kotlin.jvm.internal.Intrinsics;

/**
 * Click listener that starts the download, or opens the file once it is downloaded, see [MediaOperationFragment].
 */
public final class DownloadOrPlayClickListener implements View.OnClickListener {

    public final MediaOperationFragment fragment;

    public DownloadOrPlayClickListener(MediaOperationFragment mediaOperationFragment) {
        this.fragment = mediaOperationFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        MediaOperationFragment fragment = this.fragment;
        Intrinsics.checkNotNullParameter(fragment, "this$0");
        String filePath = fragment.getViewModel().getLocalPath().getValue();
        // Null and empty paths both count as not yet downloaded.
        if (filePath == null || filePath.length() == 0) {
            FragmentActivity acty = fragment.getActivity();
            // A fragment detached from its activity starts nothing.
            if (acty != null) {
                AmtgActions amtgActions = fragment.getViewModel().getDigestSource();
                // Without a digest source, no fetch begins, yet the downloading dialog is still
                // shown.
                if (amtgActions != null) {
                    amtgActions.fetchData(acty, null);
                }
                new AMTGDownloadingDialog().show(acty.getSupportFragmentManager(), "DownloadingDialog");
            }
        } else {
            fragment.openFileDialog(new File(filePath));
        }
    }
}
