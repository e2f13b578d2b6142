/*
 * RxJava Action that hides the activity's loading indicator through dismissLoading2, the
 * counterpart of showLoading2 in ShowLoadingConsumer.
 */
package app.anchor.certificate;

import com.selmetix.lib.active.certificate.UserCertificationActivity;
import com.selmetix.lib.common.base.MidavexBaseActivity;
import io.reactivex.functions.Action;

public final class ActivityFinishAction implements Action {

    public final UserCertificationActivity activity;

    @Override
    public final void run() {
        // The assignment works because UserCertificationActivity is a subtype of
        // MidavexBaseActivity, on which dismissLoading2 is called.
        MidavexBaseActivity midavexBaseActivity = this.activity;
        midavexBaseActivity.dismissLoading2();
    }

    public ActivityFinishAction(UserCertificationActivity userCertificationActivity) {
        this.activity = userCertificationActivity;
    }
}
