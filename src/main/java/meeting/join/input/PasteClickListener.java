/*
 * Click handler for the paste popup: pastes the clipboard into the sheet, then dismisses the
 * PopupWindow it was created with.
 */
package meeting.join.input;

import android.view.View;
import android.widget.PopupWindow;

public final class PasteClickListener implements View.OnClickListener {
    public final MeetingNumberInputSheet sheet;
    public final PopupWindow popupWindow;
    public PasteClickListener(MeetingNumberInputSheet sheet, PopupWindow popupWindow) {
        super();
        this.sheet = sheet;
        this.popupWindow = popupWindow;
    }

    @Override
    public final void onClick(View it) {
        sheet.pasteFromClipboard();
        popupWindow.dismiss();
    }
}
