/*
 * Starts SaveImageTask on a new thread when the download button is clicked, keeping that work off
 * the main thread. Nothing happens once the fragment has no activity.
 */
package app.chat.message;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

public final class ImageDownloadClickListener implements View.OnClickListener {
    public final BigImageFragment fragment;

    @Override
    public final void onClick(View v) {
        FragmentActivity activity = fragment.getActivity();
        if (activity != null) {
            new Thread(new SaveImageTask(fragment, activity)).start();
        }
    }

    public ImageDownloadClickListener(BigImageFragment fragment) {
        this.fragment = fragment;
    }
}
