/*
 * On popup dismissal, sets the host activity window's soft-input mode to adjust-resize, so the
 * window resizes for the keyboard after the suggestion popup closes.
 */
package app.rtc.meeting.main.enterprise.suggest;

import android.view.WindowManager;
import android.widget.PopupWindow;

public final class PopupDismissListener implements PopupWindow.OnDismissListener {

        public final CompanySuggestPopup popup;

        public PopupDismissListener(CompanySuggestPopup companySuggestPopup) {
            this.popup = companySuggestPopup;
        }

        @Override // android.widget.PopupWindow.OnDismissListener
        public final void onDismiss() {
            this.popup.activity.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        }
}
