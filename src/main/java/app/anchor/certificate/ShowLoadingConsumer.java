/*
 * RxJava Consumer that shows the activity's loading indicator with showLoading2, whatever value it
 * receives.
 */
package app.anchor.certificate;

import com.selmetix.lib.active.certificate.UserCertificationActivity;
import com.selmetix.lib.common.base.MidavexBaseActivity;
import io.reactivex.functions.Consumer;

public final class ShowLoadingConsumer implements Consumer {

    public final UserCertificationActivity activity;

    @Override
    public final void accept(Object obj) {
        MidavexBaseActivity midavexBaseActivity = this.activity;
        // ActivityFinishAction calls the matching dismissLoading2 on the same supertype.
        midavexBaseActivity.showLoading2();
    }

    public ShowLoadingConsumer(UserCertificationActivity userCertificationActivity) {
        this.activity = userCertificationActivity;
    }
}
