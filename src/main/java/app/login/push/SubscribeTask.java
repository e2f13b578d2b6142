/*
 * Registers a PushLoginHandler for login kick-out pushes on the shared session: it builds a
 * subscription Check with sub_class 0, takes the matching subscriber, attaches the handler as
 * listener on a new slot and sends requests carrying the user id. The subscription index and slot
 * number are stored in the handler's lastIndicatorId and lastStatusCode, which SubscribeCancelTask
 * later reads to undo the subscription.
 */
package app.login.push;

import app.login.keepalive.SkyClient;
import app.sdk.sky.keepalive.subscribe.Check;
import app.session.api.DataProvider;

import com.selmetix.log.log1.Logger;
import com.selmetix.sky.SkyProcessor;

import java.util.Vector;

import kotlin.jvm.internal.Intrinsics;

public final class SubscribeTask implements Runnable {
    public final PushLoginHandler owner;

    public SubscribeTask(PushLoginHandler pushLoginHandler) {
        this.owner = pushLoginHandler;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PushLoginHandler pushLoginHandler = this.owner;
        Intrinsics.checkNotNullParameter(pushLoginHandler, "this$0");
        Vector vector = new Vector();
        String valueOf = "" + SkyProcessor.InstanceHolder.instance.getUserId();
        if (valueOf != null) {
            vector.add(valueOf);
        }
        Logger logger = Logger.instance;
        logger.log("subscribe", " LoginStatus 登录踢出监听  sub_class = 0");
        SkyClient skyClient = SkyProcessor.InstanceHolder.instance.session;
        Check check = new Check(skyClient.config, (byte) 0);
        pushLoginHandler.lastIndicatorId = check.subIndex;
        DataProvider subscriber = skyClient.getSubscriber(check.subIndex);
        // Throws NullPointerException when no subscriber exists for the index, after
        // lastIndicatorId has already been set.
        Intrinsics.checkNotNull(subscriber);
        Intrinsics.checkNotNullExpressionValue(subscriber, "skyClient.getSubscriber(subIndex)!!");
        // The subscriber's current size becomes the slot number used by the store, channel and
        // indexOf calls below.
        int size = subscriber.size();
        pushLoginHandler.lastStatusCode = size;
        subscriber.getStore(size).addListener(pushLoginHandler);
        subscriber.getStore(pushLoginHandler.lastStatusCode).send((short) -5526, vector);
        subscriber.getChannel(pushLoginHandler.lastStatusCode).send((short) 4002);
        subscriber.indexOf(pushLoginHandler.lastStatusCode);
    }
}
