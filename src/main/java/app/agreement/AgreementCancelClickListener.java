/*
 * Handles a click by showing a message dialog built from resource strings, with a confirm button
 * wired to AgreementRevokeListener for the same activity and a cancel button given no listener.
 * After the dialog is shown, its content text is left-aligned and its title divider is hidden.
 */
package app.agreement;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.selmetix.lib.active.agreement.MidavexAgreementActivity;
import com.selmetix.lib.pui.dialog.DialogFactory;

import app.res.common.ResourceIds;
import app.res.common.ViewIds;

public final class AgreementCancelClickListener implements View.OnClickListener {

    public final MidavexAgreementActivity activity;

    public AgreementCancelClickListener(MidavexAgreementActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        int i = ResourceIds.lib_active_agreement_cancel_tip_title;
        int i2 = ResourceIds.lib_active_agreement_cancel_tip_content;
        int i3 = ResourceIds.confirm;
        int i4 = ResourceIds.rtc_cancel;
        MidavexAgreementActivity activity = this.activity;
        // The dialog must already be shown and inflated here, because the view lookups below
        // search its layout.
        Dialog dialog = DialogFactory.showMessageDialog(
                activity,
                activity.getString(i),
                activity.getString(i2),
                activity.getString(i3),
                new AgreementRevokeListener(activity),
                activity.getString(i4),
                null);
        // This assumes the dialog layout contains both view ids; if either is absent, findViewById
        // returns null and the following call throws.
        TextView tv = (TextView) dialog.findViewById(ViewIds.text_area_content);
        // Gravity value 3 is Gravity.LEFT, so the tip text lines up on the left edge.
        tv.setGravity(3);
        // Visibility 8 is View.GONE, so the divider also takes no space.
        dialog.findViewById(ViewIds.title_divider).setVisibility(8);
    }
}
