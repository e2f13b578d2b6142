/*
 * RxJava consumer that sets the SpeakerPager owner's loading flag when a subscription starts.
 * SubscribeDoneRunnable clears it on completion, so the flag marks a request in flight between
 * those two points.
 */
package app.analyst.speaker.list.listener;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeLoadingConsumer implements Consumer {
    public final SpeakerPager owner;

    public SubscribeLoadingConsumer(SpeakerPager owner) {
        this.owner = owner;
    }

    @Override
    public final void accept(Object obj) {
        Disposable disposable = (Disposable) obj;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.loading = true;
    }
}
