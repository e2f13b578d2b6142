/*
 * Reports a user action, flips the background-play setting through the sheet's view model and then
 * dismisses the more sheet.
 */
package app.live.box;

import android.view.View;

import com.selmetix.midavex.live.box.W3CBoxMoreSheet;

import app.cache.ActionReporter;

public final class MoreSheetReportClick implements View.OnClickListener {
    public final W3CBoxMoreSheet moreSheet;

    public MoreSheetReportClick(W3CBoxMoreSheet moreSheet) {
        this.moreSheet = moreSheet;
    }

    @Override
    public final void onClick(View view) {
        ActionReporter.reportAction("922608150035", null);
        moreSheet.getSheetViewModel().toggleBackgroundPlay();
        moreSheet.dismiss();
    }
}
