package app.rtc.meeting.main.enterprise.suggest;

import android.widget.PopupWindow;

/**
 * Whenever the suggestion popup closes, by any path, this puts the activity's window back into
 * adjust-resize soft input mode.
 */
public final class PopupDismissListener implements PopupWindow.OnDismissListener {

        public final CompanySuggestPopup popup;

        public PopupDismissListener(CompanySuggestPopup companySuggestPopup) {
            this.popup = companySuggestPopup;
        }

        @Override // android.widget.PopupWindow.OnDismissListener
        public final void onDismiss() {
            // 16 = SOFT_INPUT_ADJUST_RESIZE
            this.popup.activity.getWindow().setSoftInputMode(16);
        }
}
