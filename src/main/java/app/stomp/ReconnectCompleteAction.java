package app.stomp;

import java.util.concurrent.TimeUnit;

import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;
import rtc.api.stomp.dto.LifecycleEvent;

/**
 * Runs once the old socket is closed: connects again with the same headers after the configured
 * delay, and announces RECONNECT so that topics are subscribed again.
 */
public final class ReconnectCompleteAction implements Action {
    public final StompSessionManager manager;

    public ReconnectCompleteAction(final StompSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        Schedulers.io().scheduleDirect(() -> {
            manager.connect(manager.headers);
            manager.lifecycleSubject.onNext(new LifecycleEvent(LifecycleEvent.Type.RECONNECT));
        }, manager.reconnectConfig.initialDelay, TimeUnit.MILLISECONDS);
    }
}
