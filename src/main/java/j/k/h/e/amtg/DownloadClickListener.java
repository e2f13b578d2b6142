/*
 * Handles a click on the media download control of AMTGOperationFragment. With a non-empty url in
 * the view model, it reports an event. It then either opens the stored local file through
 * showFileDialog, or starts a fetch through the digest source and shows AMTGDownloadingDialog.
 * With a null or empty url, the click does nothing.
 */
package j.k.h.e.amtg;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.renrirel.download.AmtgActions;
import j.k.h.e.o0.liveroom.LiveRoomView;
import com.selmetix.midavex.live.amtg.AMTGOperationFragment;
import com.selmetix.midavex.live.amtg.download.AMTGDownloadingDialog;
import kotlin.jvm.internal.Intrinsics;

import java.io.File;

public final class DownloadClickListener implements View.OnClickListener {
    public final AMTGOperationFragment fragment;

    public DownloadClickListener(AMTGOperationFragment aMTGOperationFragment) {
        this.fragment = aMTGOperationFragment;
    }

    @Override
    public final void onClick(View view) {
        boolean mediaMissing;
        AMTGOperationFragment aMTGOperationFragment = this.fragment;
        Intrinsics.checkNotNullParameter(aMTGOperationFragment, "this$0");
        CharSequence value = aMTGOperationFragment.getViewModel().getUrl().getValue();
        // Starts true and is cleared below when localPath is null or empty, so true here means a
        // stored path exists.
        boolean hasFile = true;
        if (value == null || value.length() == 0) {
            mediaMissing = true;
        } else {
            mediaMissing = false;
        }
        if (!mediaMissing) {
            LiveRoomView handle = aMTGOperationFragment.getHandle();
            if (handle != null) {
                handle.reportEvent("922608150026", aMTGOperationFragment.buildReportParams());
            }
            String localPath = aMTGOperationFragment.getViewModel().getLocalPath().getValue();
            if (localPath == null || localPath.length() == 0) {
                hasFile = false;
            }
            // An already downloaded file is shown directly, otherwise the download starts
            if (hasFile) {
                aMTGOperationFragment.showFileDialog(new File(localPath));
                return;
            }
            // The download branch needs a host activity for both the fetch and the dialog. A
            // fragment without one reports the event and does nothing else.
            FragmentActivity activity = aMTGOperationFragment.getActivity();
            if (activity != null) {
                // A null digest source skips the fetch, but the dialog is still shown under the
                // tag "DownloadingDialog".
                AmtgActions amtgActions = aMTGOperationFragment.getViewModel().getDigestSource();
                if (amtgActions != null) {
                    amtgActions.fetchData(activity, null);
                }
                new AMTGDownloadingDialog().show(activity.getSupportFragmentManager(), "DownloadingDialog");
            }
        }
    }
}
