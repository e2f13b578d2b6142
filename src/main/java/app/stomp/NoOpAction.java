/*
 * Shared do-nothing action, used as the completion callback of disconnect and the doFinally of
 * reconnect.
 */
package app.stomp;

import io.reactivex.functions.Action;

/**
 * Empty onFinally
 */
public final class NoOpAction implements Action {
    public static final NoOpAction INSTANCE = new NoOpAction();

    @Override
    public final void run() {
    }
}
