/*
 * Key listener that cancels the ActionSheet on the back key and returns true to consume the event.
 * Other keys return false and pass through.
 */
package app.ui.sheet;

import android.view.KeyEvent;
import android.view.View;

import com.selmetix.lib.pui.sheet.ActionSheet;

public final class ActionSheetKeyListener implements View.OnKeyListener {

    public final ActionSheet sheet;

    public ActionSheetKeyListener(ActionSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            sheet.cancel();
            return true;
        }
        return false;
    }
}
