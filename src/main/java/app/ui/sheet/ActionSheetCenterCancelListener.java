/*
 * Click listener that cancels the ActionSheetCenter it was built with. The clicked view is not
 * used.
 */
package app.ui.sheet;

import android.view.View;

import com.selmetix.lib.pui.sheet.ActionSheetCenter;

public final class ActionSheetCenterCancelListener implements View.OnClickListener {

    public final ActionSheetCenter sheetCenter;

    public ActionSheetCenterCancelListener(ActionSheetCenter sheetCenter) {
        this.sheetCenter = sheetCenter;
    }

    @Override
    public final void onClick(View view) {
        sheetCenter.cancel();
    }
}
