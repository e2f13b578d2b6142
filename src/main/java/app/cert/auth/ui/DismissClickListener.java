package app.cert.auth.ui;

import android.view.View;

/**
 * On click, closes the given image preview dialog; ImagePreviewDialog attaches it to its image
 * view.
 */
public final class DismissClickListener implements View.OnClickListener {
    public final ImagePreviewDialog popup;

    public DismissClickListener(ImagePreviewDialog popup) {
        this.popup = popup;
    }

    @Override
    public final void onClick(View view) {
        popup.dismiss();
    }
}
