/*
 * Closes the speed selection sheet through its dismiss method when the view this listener is
 * attached to is clicked.
 */
package app.fm.listeners;

import android.view.View;

import com.selmetix.lib.fm.main.W3CFmPlaySpeedSelectSheet;

public final class SheetDismissListener implements View.OnClickListener {
    @Override
    public final void onClick(View it) {
        sheet.dismiss();
    }

    public SheetDismissListener(W3CFmPlaySpeedSelectSheet sheet) {
        this.sheet = sheet;
    }

    public final W3CFmPlaySpeedSelectSheet sheet;
}
