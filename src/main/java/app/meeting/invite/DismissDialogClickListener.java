/*
 * Click listener bound to one Dialog; a click on the view it is attached to dismisses that dialog,
 * as with the PSTN tip dialog's negative button.
 */
package app.meeting.invite;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }

    public DismissDialogClickListener(Dialog dialog) {
        super();
        this.dialog = dialog;
    }
}
