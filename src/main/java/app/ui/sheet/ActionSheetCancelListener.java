/*
 * Click listener that cancels the ActionSheet it was built with, whichever view was clicked.
 */
package app.ui.sheet;

import android.view.View;

import com.selmetix.lib.pui.sheet.ActionSheet;

public final class ActionSheetCancelListener implements View.OnClickListener {

    public final ActionSheet sheet;

    public ActionSheetCancelListener(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.cancel();
    }
}
