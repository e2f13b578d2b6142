/*
 * Finishes a disconnect: completes the manager's connected and message subjects, which ends every
 * stream built on them, then emits a CLOSED lifecycle event. It runs from doFinally, so it runs
 * after a close that succeeds and after one that fails.
 */
package app.stomp;

import io.reactivex.functions.Action;

import rtc.api.stomp.dto.LifecycleEvent;

public final class DisconnectAction implements Action {
    public final StompSessionManager manager;

    public DisconnectAction(final StompSessionManager manager) {
        this.manager = manager;
    }

    @Override
    public final void run() {
        StompSessionManager stompSessionManager = manager;
        stompSessionManager.getConnectedSubject().onComplete();
        stompSessionManager.getMessageSubject().onComplete();
        stompSessionManager.lifecycleSubject.onNext(new LifecycleEvent(LifecycleEvent.Type.CLOSED));
    }
}
