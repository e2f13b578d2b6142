package app.chat.message;

import android.view.View;

import uk.co.senab.photoview.PhotoViewAttacher;

/**
 * Calls the fragment's goBack on any view tap reported by PhotoViewAttacher, without the activity
 * check that PhotoTapListener makes.
 */
public final class PhotoViewTapListener implements PhotoViewAttacher.OnViewTapListener {
    public final BigImageFragment fragment;

    public PhotoViewTapListener(BigImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onViewTap(View view, float x, float y) {
        this.fragment.goBack();
    }
}
