/*
 * Click listener that cancels the DrawerSheet it was built with. The clicked view is ignored.
 */
package app.ui.sheet;

import android.view.View;

import com.selmetix.lib.pui.sheet.DrawerSheet;

public final class DrawerSheetCancelListener implements View.OnClickListener {

    public final DrawerSheet drawerSheet;

    public DrawerSheetCancelListener(DrawerSheet drawerSheet) {
        this.drawerSheet = drawerSheet;
    }

    @Override
    public final void onClick(View view) {
        drawerSheet.cancel();
    }
}
