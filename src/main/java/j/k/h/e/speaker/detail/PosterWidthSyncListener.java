/*
 * Runs before the poster's draw pass, once both text views have measured widths; SharePosterDialog
 * registers it on the title view after setting both texts.
 */
package j.k.h.e.speaker.detail;

import android.view.ViewTreeObserver;

/** Gives the title and display-name views the width of the wider one, once. */
public class PosterWidthSyncListener implements ViewTreeObserver.OnPreDrawListener {
    public final SharePosterDialog dialog;

    public PosterWidthSyncListener(SharePosterDialog sharePosterDialog) {
        this.dialog = sharePosterDialog;
    }

    @Override
    public boolean onPreDraw() {
        if (this.dialog.titleText.getWidth() < this.dialog.displayText.getWidth()) {
            this.dialog.titleText.setWidth(this.dialog.displayText.getWidth());
        } else {
            this.dialog.displayText.setWidth(this.dialog.titleText.getWidth());
        }
        this.dialog.titleText.getViewTreeObserver().removeOnPreDrawListener(this);
        // Removing itself first makes it one-shot; returning false cancels this drawing pass, so
        // the next frame is drawn with the new widths.
        return false;
    }
}
