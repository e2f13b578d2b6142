/*
 * Starts saving the sheet's file by running a SaveToDownloadsTask through ThreadUtils.execute,
 * first showing a saving message when the host activity can display one.
 */
package app.live.box;

import android.os.Build;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.paging.LoadingView;
import app.live.nav.StringResources;

import com.selmetix.lib.utils.thread.ThreadUtils;

public final class SaveToGalleryClick implements View.OnClickListener {
    public final BoxFileOpenSheet fragment;

    public SaveToGalleryClick(BoxFileOpenSheet fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        // On API levels below 29 a tap does nothing: no message is shown and no task is started.
        if (Build.VERSION.SDK_INT >= 29) {
            FragmentActivity activity = fragment.getActivity();
            LoadingView loadingView;
            // The message is shown only if the host activity implements LoadingView; otherwise the
            // save starts without it.
            if (activity instanceof LoadingView) {
                loadingView = (LoadingView) activity;
            } else {
                loadingView = null;
            }

            if (loadingView != null) {
                String string = fragment.getString(StringResources.lib_live_box_media_file_saving);
                loadingView.showLoadingMessage(string);
            }
            SaveToDownloadsTask saveToDownloadsTask = new SaveToDownloadsTask(fragment);
            ThreadUtils.execute(saveToDownloadsTask);
        }
    }
}
