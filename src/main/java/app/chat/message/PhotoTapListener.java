package app.chat.message;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * When the photo itself is tapped, closes the big image fragment through goBack, but only while
 * the fragment still has an activity.
 */
public final class PhotoTapListener implements PhotoViewAttacher.OnPhotoTapListener {
    public final BigImageFragment fragment;

    public PhotoTapListener(BigImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onPhotoTap(View view, float x, float y) {
        if (fragment.getActivity() != null) {
            fragment.goBack();
        }

    }
}
