/*
 * Dismisses the live bottom content sheet on any click, through its BaseSheet supertype.
 */
package app.live.footer;

import android.view.View;

import com.selmetix.lib.pui.sheet.BaseSheet;
import com.selmetix.midavex.live.room.LiveBottomContentSheet;

public final class SheetDismissClickListener implements View.OnClickListener {
  public final LiveBottomContentSheet sheet;

  public SheetDismissClickListener(LiveBottomContentSheet liveBottomContentSheet) {
    this.sheet = liveBottomContentSheet;
  }

  @Override
  public final void onClick(View view) {
    BaseSheet sheet = this.sheet;
    // The clicked view is ignored. Only the sheet captured at construction is dismissed.
    sheet.dismiss();
  }
}
