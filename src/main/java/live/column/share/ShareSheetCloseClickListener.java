/*
 * Dismisses the poster share sheet on any click of the view it is attached to; it has no other
 * effect.
 */
package live.column.share;

import android.view.View;

import com.selmetix.midavex.live.column.share.ColumnPosterShareSheet;

public final class ShareSheetCloseClickListener implements View.OnClickListener {

    public final ColumnPosterShareSheet sheet;

    public ShareSheetCloseClickListener(ColumnPosterShareSheet sheet) {
        this.sheet = sheet;
    }

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }
}
