package app.cert.auth.ui;

import android.widget.PopupWindow;

/**
 * When the company search popup is dismissed, sets the soft-input mode of the popup's host
 * activity window to a fixed value.
 */
public final class RestoreSoftInputListener implements PopupWindow.OnDismissListener {
    public final CompanySearchPopup dialog;

    public RestoreSoftInputListener(CompanySearchPopup dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onDismiss() {
        this.dialog.activity.getWindow().setSoftInputMode(16);
    }
}
