/*
 * Key listener that cancels the ActionSheetCenter when the back key arrives and consumes that
 * event by returning true. Any other key returns false, so normal handling continues.
 */
package app.ui.sheet;

import android.view.KeyEvent;
import android.view.View;

import com.selmetix.lib.pui.sheet.ActionSheetCenter;

public final class ActionSheetCenterKeyListener implements View.OnKeyListener {

    public final ActionSheetCenter sheetCenter;

    public ActionSheetCenterKeyListener(ActionSheetCenter sheetCenter) {
        this.sheetCenter = sheetCenter;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // The event's action is not checked, so cancel runs for both the down and the up event of
        // one back press.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sheetCenter.cancel();
            return true;
        }
        return false;
    }
}
