/*
 * Click handler that calls submit on the UserCertificationActivity it was built with, whichever
 * view was tapped.
 */
package app.anchor.certificate;

import android.view.View;

import com.selmetix.lib.active.certificate.UserCertificationActivity;

public final class ActivityCertificationClickListener implements View.OnClickListener {

    public final UserCertificationActivity activity;

    @Override
    public final void onClick(View view) {
        UserCertificationActivity userCertificationActivity = this.activity;
        // The activity is fixed at construction, so the listener keeps a strong reference to it
        // for as long as the listener itself lives.
        userCertificationActivity.submit();
    }

    public ActivityCertificationClickListener(UserCertificationActivity userCertificationActivity) {
        this.activity = userCertificationActivity;
    }
}
