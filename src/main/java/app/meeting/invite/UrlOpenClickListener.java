/*
 * Click listener that opens the invite's URL and then dismisses the given dialog.
 */
package app.meeting.invite;

import android.app.Dialog;
import android.view.View;

import app.common.CommonUtils;
public final class UrlOpenClickListener implements View.OnClickListener {
    public final InviteDialog info;
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        InviteDialog inviteDialog=info;
        Dialog dialog1=dialog;

        // The URL is read from the invite info at click time, not at construction.
        CommonUtils.openUrl(inviteDialog.inviteInfo.getUrl());
        dialog1.dismiss();
    }

    public UrlOpenClickListener(InviteDialog info, Dialog dialog) {
        this.info = info;
        this.dialog = dialog;
    }

}
