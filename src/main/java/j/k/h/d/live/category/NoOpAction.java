/*
 * Rx action that does nothing, shared as a single instance wherever an Action is needed but there
 * is nothing to do.
 */
package j.k.h.d.live.category;

import io.reactivex.functions.Action;

public final class NoOpAction implements Action {

    public static final NoOpAction instance = new NoOpAction();

    @Override
    public final void run() {
    }
}
