/*
 * Runnable that closes the bar's popup window if it is showing.
 */
package app.meeting.invite;

import android.widget.PopupWindow;

public class PopupDismissTask implements Runnable {

    public final BottomIconsBar bar;

    public PopupDismissTask(BottomIconsBar p) {
        this.bar = p;
    }

    @Override
    public void run() {
        BottomIconsBar bar = this.bar;
        PopupWindow window = bar.popupWindow;
        if (window != null && window.isShowing()) {
            bar.popupWindow.dismiss();
            // Nulling the shared field means later runs, or other code checking it, see no popup.
            bar.popupWindow = null;
        }
    }
}
