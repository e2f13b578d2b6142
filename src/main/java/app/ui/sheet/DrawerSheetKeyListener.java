/*
 * Key listener that cancels the DrawerSheet when the back key arrives and returns true to consume
 * the event. Any other key returns false.
 */
package app.ui.sheet;

import android.view.KeyEvent;
import android.view.View;

import com.selmetix.lib.pui.sheet.DrawerSheet;

public final class DrawerSheetKeyListener implements View.OnKeyListener {

    public final DrawerSheet drawerSheet;

    public DrawerSheetKeyListener(DrawerSheet drawerSheet) {
        this.drawerSheet = drawerSheet;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent event) {
        // No check on the event's action is made, so both the down and the up event of one back
        // press call cancel.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            drawerSheet.cancel();
            return true;
        }
        return false;
    }
}
