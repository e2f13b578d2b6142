package app.meeting.tip;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

/**
 * Closes the owner's dialog on any click; the clicked view is not used.
 */
public final class DismissTipClickListener implements View.OnClickListener {

    public final NetworkUnstableTipProvider owner;

    public DismissTipClickListener(NetworkUnstableTipProvider networkUnstableTipProvider) {
        this.owner = networkUnstableTipProvider;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NetworkUnstableTipProvider networkUnstableTipProvider = this.owner;
        Intrinsics.checkNotNullParameter(networkUnstableTipProvider, "this$0");
        networkUnstableTipProvider.dialog.dismiss();
    }
}
