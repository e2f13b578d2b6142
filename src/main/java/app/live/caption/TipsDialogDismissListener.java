/*
 * Removes a tips dialog's type id from the handle's record of showing tips dialogs when that
 * dialog is dismissed.
 */
package app.live.caption;

import android.content.DialogInterface;

import com.selmetix.lib.pui.dialog.TipsDialogBuilder;
import com.selmetix.midavex.live.detail.CommonLiveHandle;

public final class TipsDialogDismissListener implements DialogInterface.OnDismissListener {
    public final CommonLiveHandle handle;
    public final TipsDialogBuilder tipsDialogBuilder;

    public TipsDialogDismissListener(CommonLiveHandle handle, TipsDialogBuilder tipsDialogBuilder) {
        this.handle = handle;
        this.tipsDialogBuilder = tipsDialogBuilder;
    }

    @Override
    public final void onDismiss(DialogInterface it) {
        // The key comes from the builder captured at construction; the DialogInterface argument is
        // not used.
        this.handle.getShowingTipsDialogs().remove(this.tipsDialogBuilder.typeId);
    }
}
