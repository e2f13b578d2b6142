/*
 * Adapts the room view's showProgressMum to RxJava's Consumer. The accepted value is cast to
 * Disposable, so any other type throws ClassCastException. The owner is then checked and the
 * progress view shown.
 */
package app.chat.imageupload;

import j.k.h.e.o0.liveroom.LiveRoomView;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import kotlin.jvm.internal.Intrinsics;

/**
 * Consumer that shows the room's progress view on each accept.
 */
public final class ShowProgressConsumer implements Consumer {
    public final LiveRoomView owner;

    @Override
    public final void accept(Object it) {
        Disposable disposable = (Disposable) it;
        Intrinsics.checkNotNullParameter(owner, "this$0");
        owner.showProgressMum();
    }

    public ShowProgressConsumer(LiveRoomView getLiveRoomView) {
        this.owner = getLiveRoomView;
    }
}
