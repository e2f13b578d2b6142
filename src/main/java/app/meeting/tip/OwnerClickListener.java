package app.meeting.tip;

import android.view.View;

import n.r.b.o_2;

/**
 * Closes the owner's activity on any click; the clicked view is not used.
 */
public final class OwnerClickListener implements View.OnClickListener {

    public final NetworkUnstableTipProvider owner;

    public OwnerClickListener(NetworkUnstableTipProvider networkUnstableTipProvider) {
        this.owner = networkUnstableTipProvider;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        NetworkUnstableTipProvider networkUnstableTipProvider = this.owner;
        o_2.e(networkUnstableTipProvider, "this$0");
        networkUnstableTipProvider.activity.dismiss();
    }
}
