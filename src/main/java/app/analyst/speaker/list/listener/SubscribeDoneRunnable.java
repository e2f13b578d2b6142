package app.analyst.speaker.list.listener;

import l.a.z.Action;

import n.r.b.Intrinsics;

/**
 * Clears the loading flag that SubscribeLoadingConsumer set.
 */
public final class SubscribeDoneRunnable implements Action {
    public final SpeakerPager owner;

    public SubscribeDoneRunnable(SpeakerPager owner) {
        this.owner = owner;
    }

    @Override
    public final void run() {
        SpeakerPager owner = this.owner;
        Intrinsics.e(owner, "this$0");
        owner.loading = false;
    }
}
