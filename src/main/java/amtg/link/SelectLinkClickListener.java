/*
 * Click listener for one link row that stores its link as selectedLink; SelectedLinkObserver then
 * updates the rows' selected state.
 */
package amtg.link;

import android.view.View;

import com.selmetix.midavex.live.amtg.link.AMTGSheetLinkDetected;

public final class SelectLinkClickListener implements View.OnClickListener {
    public final AMTGSheetLinkDetected sheet;
    public final String link;

    @Override
    public final void onClick(View v) {
        // 选择
        sheet.getViewModel().selectedLink.setValue(link);
    }

    public SelectLinkClickListener(AMTGSheetLinkDetected sheet, String link) {
        this.sheet = sheet;
        this.link = link;
    }
}
