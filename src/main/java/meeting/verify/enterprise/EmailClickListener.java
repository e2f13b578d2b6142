/*
 * Opens a mail app addressed to a fixed address through a SENDTO intent with a mailto URI. The
 * address is also passed as the email extra.
 */
package meeting.verify.enterprise;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.blankj.utilcode.util.IntentUtils;
import com.selmetix.midavex.meeting.verify.EnterpriseCustomerVerifyFooter;

public final class EmailClickListener implements View.OnClickListener {
    public final EnterpriseCustomerVerifyFooter footer;

    @Override
    public final void onClick(View view) {
        Uri uri = Uri.parse("mailto:service@company.example");
        Intent intent = new Intent("android.intent.action.SENDTO", uri);
        intent.putExtra("android.intent.extra.EMAIL", "service@company.example");
        // Without this check, startActivity would throw on a device with no app that handles
        // mailto.
        if (IntentUtils.isIntentAvailable(intent)) {
            footer.startActivity(intent);
        }
    }

    public EmailClickListener(EnterpriseCustomerVerifyFooter footer) {
        this.footer = footer;
    }
}
