/*
 * Builds and shows the dial-in tip dialog for an InviteDialog from PstnData delivered through a
 * PstnCallback. Nothing happens once the invite dialog's activity is finishing, because a dialog
 * cannot be shown on a window that is going away. The title, call number, join code and tips come
 * from string resources. The number and code are each joined to their heading by the invite
 * dialog's createLinkSpan, and the password row appears only when a password is present.
 */
package app.meeting.invite;

import android.app.Dialog;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.selmetix.midavex.meeting.data.PstnData;

import app.live.nav.IdRes2;
import app.res.common.LayoutIds;
import app.meeting.listener2.StringRes2;
import app.res.common.StyleIds;

public final class PstnDialogRunnable implements Runnable {
    public final PstnCallback owner;
    public final PstnData pstnData;

    @Override
    public final void run() {
        if (!this.owner.dialog.activity.isFinishing()) {
            InviteDialog dialog = this.owner.dialog;
            PstnData pstn = this.pstnData;
            // The tip dialog is themed with RtcCustomDialog and attached to the invite dialog's
            // activity, not to the invite dialog itself.
            Dialog tipDialog = new Dialog(dialog.activity, StyleIds.RtcCustomDialog);
            tipDialog.setContentView(LayoutIds.layout_pstn_tip_dialog);
            String title = dialog.getContext().getString(StringRes2.pstn_title);
            String callHead = dialog.getContext().getString(StringRes2.pstn_number_head);
            // The callNum and head variables are reused below for the password row.
            SpannableStringBuilder callNum = dialog.createLinkSpan(callHead,
                    pstn.getCallNumber());
            String head = dialog.getContext().getString(StringRes2.pstn_code_head);
            SpannableStringBuilder numCode = dialog.createLinkSpan(head,
                    pstn.getJoinCode());
            String tips = dialog.getContext().getString(StringRes2.pstn_dialog_tips);
            ((TextView) tipDialog.findViewById(IdRes2.pstn_title)).setText(title);
            ((TextView) tipDialog.findViewById(IdRes2.pstn_call_number)).setText(callNum);
            ((TextView) tipDialog.findViewById(IdRes2.pstn_call_id)).setText(numCode);
            ((TextView) tipDialog.findViewById(IdRes2.pstn_call_tips)).setText(tips);
            String clickLink = title + '\n' + callNum + '\n' + numCode + '\n';
            // An empty password or the value "0" both count as no password, so in that case the pw
            // row's visibility is left untouched.
            if (!TextUtils.isEmpty(pstn.getPwd()) && !"0".equals(pstn.getPwd())) {
                head = dialog.getContext().getString(StringRes2.pstn_pw_head);
                callNum = dialog.createLinkSpan(head, pstn.getPwd());
                TextView callPw = (TextView) tipDialog.findViewById(IdRes2.pstn_call_pw);
                callPw.setVisibility(View.VISIBLE);
                callPw.setText(callNum);
                clickLink += clickLink + callNum + '\n';
            }
            // The negative button only dismisses the tip dialog; the positive button's listener
            // receives both the invite dialog and the tip dialog.
            tipDialog.findViewById(IdRes2.rtc_tips_neg).setOnClickListener(
                    new DismissDialogClickListener(tipDialog));
            tipDialog.findViewById(IdRes2.rtc_tips_pos).setOnClickListener(
                    new UrlOpenClickListener(dialog, tipDialog));
            tipDialog.show();
        }
    }

    public PstnDialogRunnable(PstnCallback pstnCallback, PstnData pstnData) {
        super();
        this.owner = pstnCallback;
        this.pstnData = pstnData;
    }
}
