/*
 * Click listener that dismisses the ActionSheetDialog it was built with. The clicked view is
 * ignored.
 */
package app.ui.dialog.click;

import android.view.View;

import com.selmetix.lib.pui.dialog.ActionSheetDialog;

public final class ActionSheetDismissListener implements View.OnClickListener {

    public final ActionSheetDialog dialog;

    public ActionSheetDismissListener(ActionSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        dialog.dismiss();
    }
}
