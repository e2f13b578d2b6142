/*
 * On a tap, reads the scanned text from the result screen, places it on the system clipboard as
 * plain text, then confirms with a short toast.
 */
package app.qr;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import com.selmetix.lib.pui.toast.PUIToast;
import com.selmetix.qr.ScanResultActivity;

import app.resources.strings.StringResources;

/** The result screen's copy button: puts the scanned text on the clipboard. */
public final class DocSharingChatAction implements View.OnClickListener {
    public final ScanResultActivity activity;

    public DocSharingChatAction(ScanResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The result field is read at the moment of the tap, so the clip holds whatever text the
        // screen shows then.
        clipboard.setPrimaryClip(ClipData.newPlainText("scan_result", activity.result));
        PUIToast.showShortToast(StringResources.lib_common_copy_success);
    }
}
