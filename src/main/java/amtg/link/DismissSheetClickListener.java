/*
 * Click listener that closes the link-detected sheet it was built with by calling dismiss on it.
 */
package amtg.link;

import android.view.View;

import com.selmetix.midavex.live.amtg.link.AMTGSheetLinkDetected;

public final class DismissSheetClickListener implements View.OnClickListener {
    public final AMTGSheetLinkDetected sheet;

    @Override
    public final void onClick(View view) {
        sheet.dismiss();
    }

    public DismissSheetClickListener(AMTGSheetLinkDetected sheet) {
        this.sheet = sheet;
    }
}
