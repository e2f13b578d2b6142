/*
 * A Consumer used in doOnSubscribe by AcceptRecommendCheckListener. It shows the privacy settings
 * screen's loading indicator when the request is subscribed.
 */
package app.mine;

import com.selmetix.lib.active.mine.W3CPrivacySettingActivity;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class W3cPrivacyLoadingConsumer implements Consumer {
    public final W3CPrivacySettingActivity activity;

    public W3cPrivacyLoadingConsumer(W3CPrivacySettingActivity w3CPrivacySettingActivity) {
        this.activity = w3CPrivacySettingActivity;
    }

    @Override
    public final void accept(Object obj) {
        // The argument must be a Disposable, as doOnSubscribe supplies; any other type throws
        // ClassCastException.
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showLoading2();
    }
}
