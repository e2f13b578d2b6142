/*
 * RxJava completion action that clears the owner's loading flag, undoing what
 * SubscribeLoadingConsumer sets on subscribe.
 */
package app.analyst.speaker.list.listener;

import io.reactivex.functions.Action;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeDoneRunnable implements Action {
    public final SpeakerPager owner;

    public SubscribeDoneRunnable(SpeakerPager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.loading = false;
    }
}
