/*
 * Lets the room view's hideProgressMum be passed where RxJava expects an Action. The owner is
 * checked first, so a null owner throws before any view call.
 */
package app.chat.imageupload;

import j.k.h.e.o0.liveroom.LiveRoomView;
import io.reactivex.functions.Action;
import kotlin.jvm.internal.Intrinsics;

/**
 * Action that hides the room's progress view when run.
 */
public final class HideProgressAction implements Action {
    public final LiveRoomView owner;

    @Override
    public final void run() {
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.hideProgressMum();
    }

    public HideProgressAction(LiveRoomView owner) {
        this.owner = owner;
    }
}
