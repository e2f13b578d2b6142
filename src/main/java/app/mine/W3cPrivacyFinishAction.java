/*
 * An RxJava Action that hides the privacy settings screen's loading indicator.
 * AcceptRecommendCheckListener runs it in doFinally, after success, error or dispose.
 */
package app.mine;

import com.selmetix.lib.active.mine.W3CPrivacySettingActivity;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class W3cPrivacyFinishAction implements Action {
    public final W3CPrivacySettingActivity activity;

    public W3cPrivacyFinishAction(W3CPrivacySettingActivity w3CPrivacySettingActivity) {
        this.activity = w3CPrivacySettingActivity;
    }

    @Override
    public final void run() {
        // Fails fast on a null activity before dismissLoading2 is called.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.dismissLoading2();
    }
}
