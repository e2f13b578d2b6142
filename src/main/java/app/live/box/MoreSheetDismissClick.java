/*
 * Click listener that dismisses the W3CBoxMoreSheet it holds, whichever view was tapped, and does
 * nothing else.
 */
package app.live.box;

import android.view.View;

import com.selmetix.lib.pui.sheet.BaseSheet;
import com.selmetix.midavex.live.box.W3CBoxMoreSheet;

public final class MoreSheetDismissClick implements View.OnClickListener {
    public final W3CBoxMoreSheet moreSheet;

    public MoreSheetDismissClick(W3CBoxMoreSheet moreSheet) {
        this.moreSheet = moreSheet;
    }

    @Override
    public final void onClick(View view) {
        moreSheet.dismiss();
    }
}
