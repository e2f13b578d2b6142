/*
 * Dialog button handler that opens the system picture-in-picture settings page for this app's
 * package and ignores which button was pressed.
 */
package app.model;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class PipSettingsClickListener implements DialogInterface.OnClickListener {
    public final Activity activity;
    @Override
    public final void onClick(final DialogInterface dialogInterface, final int n) {
        // Any exception, such as ActivityNotFoundException when no activity handles that settings
        // action, is swallowed and the click does nothing.
        try {
            final Intent intent = new Intent("android.settings.PICTURE_IN_PICTURE_SETTINGS", Uri.fromParts("package", activity.getPackageName(), null));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(intent);
        }
        catch (Exception ex) {}
    }
    public PipSettingsClickListener(final Activity activity) {
        this.activity = activity;
    }
}
