/*
 * Provides an Action that does nothing when run; run does not use the stored caption list.
 */
package j.k.h.e.subtitle;

import io.reactivex.functions.Action;

public final class EmptyAction implements Action {
    public final CaptionList owner;

    @Override
    public final void run() {
    }

    public EmptyAction(CaptionList owner) {
        this.owner = owner;
    }
}
