/*
 * Undoes the subscription that SubscribeTask recorded on a PushLoginHandler: it looks up the
 * subscriber by the handler's lastIndicatorId, passes lastStatusCode to its select, then resets
 * both fields to -1.
 */
package app.login.push;

import app.session.api.DataProvider;

import com.selmetix.sky.SkyProcessor;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeCancelTask implements Runnable {
    public final PushLoginHandler owner;

    public SubscribeCancelTask(PushLoginHandler pushLoginHandler) {
        this.owner = pushLoginHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PushLoginHandler pushLoginHandler = this.owner;
        Intrinsics.checkNotNullParameter(pushLoginHandler, "this$0");
        DataProvider subscriber = SkyProcessor.InstanceHolder.instance.session.getSubscriber(pushLoginHandler.lastIndicatorId);
        // A missing subscriber skips select, but the two fields are still reset.
        if (subscriber != null) {
            subscriber.select(pushLoginHandler.lastStatusCode);
        }
        pushLoginHandler.lastIndicatorId = -1;
        pushLoginHandler.lastStatusCode = -1;
    }
}
