/*
 * Click listener that just dismisses the BoxFileOpenSheet it was built with, whichever view was
 * tapped.
 */
package app.live.box;

import android.view.View;

import com.selmetix.lib.pui.sheet.BaseSheet;

public final class BoxSheetDismissClick implements View.OnClickListener {
    public final BoxFileOpenSheet sheet;

    public BoxSheetDismissClick(BoxFileOpenSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
