/*
 * When a tips dialog built by the given TipsDialogBuilder is dismissed, that builder's typeId is
 * passed to remove on RtcMainView's tipsDialogs, dropping the owner's record of that dialog.
 */
package app.meeting.invite;

import android.content.DialogInterface;

import com.selmetix.lib.pui.dialog.TipsDialogBuilder;

public final class TipsDialogDismissListener implements DialogInterface.OnDismissListener {
    public final TipsDialogBuilder tipsBuilder;
    public final RtcMainView owner;

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        this.owner.tipsDialogs.remove(this.tipsBuilder.typeId);
    }

    public TipsDialogDismissListener(final RtcMainView rtcMainView, final TipsDialogBuilder tipsDialog) {
        super();
        this.owner = rtcMainView;
        this.tipsBuilder = tipsDialog;
    }
}
