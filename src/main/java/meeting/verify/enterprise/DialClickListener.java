/*
 * Opens the dialer prefilled with a fixed number when the footer is clicked, and ignores the click
 * if no app can handle the dial intent.
 */
package meeting.verify.enterprise;

import android.content.Intent;
import android.view.View;

import com.blankj.utilcode.util.IntentUtils;
import com.selmetix.midavex.meeting.verify.EnterpriseCustomerVerifyFooter;

public final class DialClickListener implements View.OnClickListener {
    public final EnterpriseCustomerVerifyFooter footer;

    @Override
    public final void onClick(View view) {
        Intent dialIntent = IntentUtils.getDialIntent("02555500000");
        // Checked first because startActivity throws when no activity matches the intent.
        if (IntentUtils.isIntentAvailable(dialIntent)) {
            footer.startActivity(dialIntent);
        }
    }

    public DialClickListener(EnterpriseCustomerVerifyFooter footer) {
        this.footer = footer;
    }
}
